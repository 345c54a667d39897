package com.telnero.kanzulimaan;

/**
 * Attaches surahSelectedListener to parahBox only when the posted runnable runs.
 */
class ParahSpinnerPostRunnable implements Runnable {
		final MainActivity activity;
		ParahSpinnerPostRunnable(MainActivity activity){
			this.activity=activity;
		}
		@Override
		public void run() {
			activity.parahBox.setOnItemSelectedListener(activity.surahSelectedListener);				
		}
	}
