/*
 * Runs as a posted task that moves the ayat list's selection to a stored position, after taking
 * touch focus and then clearing it.
 */
package com.telnero.kanzulimaan;

class ListFocusRunnable implements Runnable {

	private final int position;
	final MainActivity activity;

	ListFocusRunnable(MainActivity act, int position) {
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
