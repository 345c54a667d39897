/*
 * Delays attaching the surah listener until the posted run, so that selections made before the run
 * do not reach surahSelectedListener.
 */
package com.telnero.kanzulimaan;

/**
 * Attaches surahSelectedListener to surahSpinner only when the posted runnable runs.
 */
class SurahSpinnerPostRunnable implements Runnable {
		final MainActivity activity;
		SurahSpinnerPostRunnable(MainActivity activity){
			this.activity=activity;
		}
		@Override
		public void run() {
			activity.surahSpinner.setOnItemSelectedListener(activity.surahSelectedListener);				
		}
	}
