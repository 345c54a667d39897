package com.telnero.kanzulimaan;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * Moves to the next ayat after each clip and stops when the page or the list runs out.
 */
class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
	final MainActivity activity;
	private final String audioPath;
	
	AudioCompletionListener(final MainActivity activity , final String audioPath)
	{ this.activity = activity;
	  this.audioPath = audioPath;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		Log.d("On Audio Finish", "Called!");
		
		activity.audioPlaying = false;
		
		activity.setAyatNumber(activity.getAyatNumber()+1);
		activity.setListPosition(activity.getListPosition()+1);
		
		Log.d("Ayaat Left", activity.getAyatNumber()+" of "+activity.getAyatId());
		Log.d("List Left", activity.getListPosition()+" of "+activity.getRowCount());
		
		// Playback continues while the ayat number stays at or below getAyatId() and the
		// position is below getRowCount(). For example, with an ayat id of 7, ayat 8 ends
		// playback.
		if (activity.getAyatNumber() < activity.getAyatId() + 1 
				&& activity.getListPosition() <= activity.getRowCount()-1)
			{	activity.ayatTable.clearFocus();
				activity.ayatTable.requestFocusFromTouch();
				
				activity.playAudio(activity.getListPosition(), activity.getAyatNumber(),
						audioPath);
				
			}
		else {  // audio play completed
				// call the release method
				activity.mediaPlayer.release();
				
				activity.pendingPosition = 0;
				
				Log.d("Play_Button_Touch", "To Be Called");
				activity.playButton.setSelected(false);
				activity.enableSpinners();
				
				activity.audioPlaying = false;
			}
	}
}
