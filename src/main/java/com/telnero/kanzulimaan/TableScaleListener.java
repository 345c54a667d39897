/*
 * Turns pinch gestures over the lower list into a new text size by multiplying the first visible
 * row's size by the gesture's scale factor. When the result lies from 20 to 80, it runs a
 * FontSizeTask to apply it, cancelling and replacing one still running.
 */
package com.telnero.kanzulimaan;

import android.os.AsyncTask;
import android.util.Log;
import android.view.ScaleGestureDetector;
import android.widget.TextView;

class TableScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

	float scaledTextSize;
	float factor;
	float textSize;
	final MainActivity activity;

	TableScaleListener(MainActivity act) {
		activity = act;
	}

	@Override
	public boolean onScale(ScaleGestureDetector d) {

		// Uses the list's first visible child, which must be a TextView. With no rows there is no
		// size to scale.
		if (activity.lowerList.getChildCount() == 0) {
			return true;
		}
		textSize = ((TextView) activity.lowerList.getChildAt(0)).getTextSize();
		Log.d("TextSizeStart", String.valueOf(textSize));
		factor = d.getScaleFactor();
		Log.d("Factor", String.valueOf(factor));
		// For example, a 40 px row with factor 1.5 gives 60, which is applied, while factor 2.5
		// gives 100, which is ignored.
		scaledTextSize = textSize * factor;
		Log.d("TextSize", String.valueOf(scaledTextSize * 10));

		if (scaledTextSize <= 80.0F && scaledTextSize >= 20.0F) {
			Log.d("Table Children ", "" + activity.lowerList.getChildCount());

			if ((activity.lowerScaleTask.getStatus() != AsyncTask.Status.PENDING)
					&& (activity.lowerScaleTask.getStatus() != AsyncTask.Status.FINISHED)) {
				activity.lowerScaleTask.cancel(true);
				activity.lowerScaleTask = new FontSizeTask(activity);
				activity.lowerScaleTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Float[] { scaledTextSize });
			} else {
				activity.lowerScaleTask = new FontSizeTask(activity);
				activity.lowerScaleTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Float[] { scaledTextSize });
			}
		}

		// The adapter receives the size read back from the row now, not scaledTextSize, because
		// the task applies its size later on the main thread.
		textSize = ((TextView) activity.lowerList.getChildAt(0)).getTextSize();
		activity.lowerAdapter.setTextSize(textSize);
		Log.d("TextSizeEnd", String.valueOf(textSize));

		return true;
	}
}
