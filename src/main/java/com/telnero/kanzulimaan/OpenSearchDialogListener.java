/*
 * Dialog button handler that stops and releases the shared media player and resets the play button
 * and spinners. It then starts SearchScreen for a result under searchRequestCode.
 */
package com.telnero.kanzulimaan;

import android.content.DialogInterface;
import android.content.Intent;

class OpenSearchDialogListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	
	OpenSearchDialogListener(MainActivity activity) { this.activity = activity; }
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent i = new Intent( activity , SearchScreen.class);
		activity.mediaPlayer.stop();
		activity.mediaPlayer.release();
		activity.audioPlaying = false;
		activity.playButton.setSelected(false);
		activity.enableSpinners();
		
		activity.startActivityForResult(i, activity.searchRequestCode);
	}
}
