/*
 * Reacts to audio focus changes for the activity's media player. A transient loss pauses playback
 * and unlocks the spinners, and a regain resumes playback and locks them. A permanent loss stops
 * and releases the player, clears the play state and button, and gives up focus.
 */
package com.telnero.kanzulimaan;

import android.media.AudioManager;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

	final MainActivity activity;

	AudioFocusListener(MainActivity act) {
		activity = act;
	}

	@Override
	public void onAudioFocusChange(int focusChange) {
		if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
			// Pauses only while audio is marked as playing, so that a later regain can resume it.
			if (activity.mediaPlayer != null && activity.audioPlaying) {
				if (activity.mediaPlayer.isPlaying()) {
					activity.mediaPlayer.pause();
					activity.enableSpinners();
				}
			}
		} else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
			if (activity.mediaPlayer != null && activity.audioPlaying) {
				{
					activity.mediaPlayer.start();

					activity.disableSpinners();

				}
			}
		} else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
			// A player that finished or was stopped is already released, or none exists yet.
			if (activity.mediaPlayer != null && activity.audioPlaying) {
				activity.mediaPlayer.stop();
				activity.mediaPlayer.release();
			}
			activity.audioPlaying = false;
			activity.playButton.setSelected(false);
			activity.enableSpinners();
			activity.audioManager.abandonAudioFocus(activity.audioFocusListener);
		}

	}

}
