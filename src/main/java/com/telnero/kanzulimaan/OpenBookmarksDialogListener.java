/*
 * Dialog button handler that stops and releases the shared media player and resets the play
 * controls and spinners. It then starts the Bookmarks screen for a result under
 * bookmarkRequestCode.
 */
package com.telnero.kanzulimaan;

import android.content.DialogInterface;
import android.content.Intent;

class OpenBookmarksDialogListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	
	OpenBookmarksDialogListener(MainActivity activity) { this.activity= activity; }
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, Bookmarks.class);
		activity.mediaPlayer.stop();
		activity.mediaPlayer.release();
		activity.audioPlaying = false;
		activity.playButton.setSelected(false);
		activity.enableSpinners();
		activity.startActivityForResult(intent, activity.bookmarkRequestCode);

	}
}
