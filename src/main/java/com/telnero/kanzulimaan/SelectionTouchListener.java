package com.telnero.kanzulimaan;

import android.view.MotionEvent;
import android.view.View;

class SelectionTouchListener implements View.OnTouchListener {

	final MainActivity activity;

	SelectionTouchListener(MainActivity act) {
		activity = act;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// On finger lift this flips the selection. pendingPosition is 1 when the button is now
		// selected and 0 when cleared.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (!v.isSelected()) {
				v.setSelected(true);
				activity.pendingPosition = 1;
				activity.playAudio(v);
			} else {
				v.setSelected(false);
				activity.pendingPosition = 0;
				activity.playAudio(v);
			}
		}
		return true;
	}

}
