/*
 * Runs as a posted task that moves the ayat list's selection to a stored position. It first takes
 * touch focus and clears it, then calls setSelection.
 */
package com.telnero.kanzulimaan;

class SecondListFocusRunnable implements Runnable {

	private final int position;
	final MainActivity activity;

	SecondListFocusRunnable(MainActivity act, int position) {
		activity = act;
		this.position = position;
	}

	@Override
	public void run() {
		activity.ayatTable.requestFocusFromTouch();
		activity.ayatTable.clearFocus();
		activity.ayatTable.setSelection(position);
	}

}
