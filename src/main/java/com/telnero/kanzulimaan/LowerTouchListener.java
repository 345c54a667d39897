/*
 * Passes each touch on its view that has at least one pointer to MainActivity's lowerZoomDetector.
 * It returns false so that the view still handles the event itself.
 */
package com.telnero.kanzulimaan;

import android.support.v4.view.MotionEventCompat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class LowerTouchListener implements View.OnTouchListener {
		final MainActivity activity;
		LowerTouchListener(MainActivity activity){
			this.activity=activity;
		}
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			int fingerCount=MotionEventCompat.getPointerCount(event);
			Log.d("Touch", "UPPER ON TOUCH CALLED:::"+fingerCount);
			if(fingerCount>0){
				activity.lowerZoomDetector.onTouchEvent(event);
			}
			return false;
		}
	}
