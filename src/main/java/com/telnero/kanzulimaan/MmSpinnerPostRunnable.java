package com.telnero.kanzulimaan;

/**
 * Attaches parahSelectedListener to mmBox only when the posted runnable runs.
 */
class MmSpinnerPostRunnable implements Runnable {
		final MainActivity activity;
		MmSpinnerPostRunnable(MainActivity activity){
			this.activity=activity;
		}
		@Override
		public void run() {
			activity.mmBox.setOnItemSelectedListener(activity.parahSelectedListener);	
		}
	}
