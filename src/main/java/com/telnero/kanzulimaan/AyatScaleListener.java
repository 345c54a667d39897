package com.telnero.kanzulimaan;

import android.os.AsyncTask;
import android.util.Log;
import android.view.ScaleGestureDetector;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Pinch handler for the ayat list. It scales the text by the gesture factor and applies it through
 * a ScaleTextTask, bounded to 20–80 px.
 */
class AyatScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

	float scaledTextSize;
	float factor;
	float textSize;
	final MainActivity activity;

	AyatScaleListener(MainActivity act) {
		activity = act;
	}

	@Override
	public boolean onScale(ScaleGestureDetector d) {

		// Reads the size from the second child of the first row's layout, so a row must already be
		// laid out; with none there is nothing to scale.
		if (activity.ayatTable.getChildCount() == 0) {
			return true;
		}
		LinearLayout ll = (LinearLayout) ((RelativeLayout) activity.ayatTable.getChildAt(0)).getChildAt(0);

		textSize = ((TextView) ll.getChildAt(1)).getTextSize();
		Log.d("TextSizeStart", String.valueOf(textSize));
		factor = d.getScaleFactor();
		Log.d("Factor", String.valueOf(factor));
		// For example, 30 px times a factor of 1.1 gives 33 px.
		scaledTextSize = textSize * factor;

		Log.d("TextSize", String.valueOf(scaledTextSize * 10));

		if (scaledTextSize <= 80.0F && scaledTextSize >= 20.0F) {
			// The adapter keeps the size for rows bound later, within the same 20–80 bound.
			activity.ayatAdapter.setTextSize(scaledTextSize);
			Log.d("List Children ", "" + activity.ayatTable.getChildCount());

			// A running task is cancelled first, so at most the newest launch stays active.
			if ((activity.ayatScaleTask.getStatus() != AsyncTask.Status.PENDING)
					&& (activity.ayatScaleTask.getStatus() != AsyncTask.Status.FINISHED)) {

				activity.ayatScaleTask.cancel(true);
				Log.d("Scale Async: ", "Cancelled Previous");
				activity.ayatScaleTask = new ScaleTextTask(activity);
				activity.ayatScaleTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Float[] { scaledTextSize });

			} else {
				Log.d("Scale Async: ", "New Fired");
				activity.ayatScaleTask = new ScaleTextTask(activity);
				activity.ayatScaleTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Float[] { scaledTextSize });

			}
		}

		// Re-read from the first child, and used only for the log.
		textSize = ((TextView) ll.getChildAt(0)).getTextSize();
		Log.d("TextSizeEnd", String.valueOf(textSize));

		return true;
	}
}
