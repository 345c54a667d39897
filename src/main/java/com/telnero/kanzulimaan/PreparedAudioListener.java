/*
 * Starts the activity's shared media player once preparation completes, so that playback waits
 * until the data source is ready.
 */
package com.telnero.kanzulimaan;

import android.media.MediaPlayer;

class PreparedAudioListener implements MediaPlayer.OnPreparedListener {
	final MainActivity activity;
	
	PreparedAudioListener(final MainActivity activity)
	{	this.activity = activity;
	}
	
	@Override
	public void onPrepared(MediaPlayer mp) {
		activity.mediaPlayer.start();
	
	}
}
