/*
 * Feeds touches with at least one pointer to the activity's ayat zoom detector. It returns false
 * so the event is not consumed here.
 */
package com.telnero.kanzulimaan;

import android.support.v4.view.MotionEventCompat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class UpperTouchListener implements View.OnTouchListener {

	final MainActivity activity;

	UpperTouchListener(MainActivity act) {
		activity = act;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int count = MotionEventCompat.getPointerCount(event);
		Log.d("Touch", "UPPER ON TOUCH CALLED:::" + count);
		if (count > 0) {
			activity.ayatZoomDetector.onTouchEvent(event);
		}
		return false;
	}

}
