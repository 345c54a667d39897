/*
 * Dialog button handler that stops and releases the shared media player, clears the playing flag,
 * re-enables the spinners, deselects the play button and then opens the help screen.
 */
package com.telnero.kanzulimaan;

import android.content.DialogInterface;
import android.content.Intent;

class HelpDialogListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	
	HelpDialogListener(MainActivity activity) { this.activity = activity;}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent helpIntent = new Intent(activity, HelpActivity.class);
		activity.mediaPlayer.stop();					
		activity.mediaPlayer.release();
		activity.audioPlaying = false;
		activity.enableSpinners();
		activity.playButton.setSelected(false);
		activity.startActivity(helpIntent);
			
	}

}
