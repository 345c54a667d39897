/*
 * Delays attaching the para listener until the posted run, so that selections made before the run
 * do not reach parahSelectedListener.
 */
package com.telnero.kanzulimaan;

/**
 * Attaches parahSelectedListener to paraSpinner only when the posted runnable runs.
 */
class ParaSpinnerPostRunnable implements Runnable {
		final MainActivity activity;
		ParaSpinnerPostRunnable(MainActivity activity){
			this.activity=activity;
		}
		@Override
		public void run() {
			activity.paraSpinner.setOnItemSelectedListener(activity.parahSelectedListener);	
		}
	}
