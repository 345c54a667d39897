/*
 * Applies a new text size to the activity's lower list by routing it through AsyncTask progress.
 * The background step only publishes the size, and onProgressUpdate applies it on the main thread
 * through setLowerTextSize. The progress bar is shown before and hidden after.
 */
package com.telnero.kanzulimaan;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

class FontSizeTask extends AsyncTask {

	ProgressBar progressBar;
	final MainActivity activity;

	FontSizeTask(MainActivity act) {
		activity = act;
	}

	protected String scaleInBackground(Float... params) {
		// Only the first argument is used, and it reaches the main thread through
		// onProgressUpdate.
		publishProgress(new Float[] { params[0] });
		return null;
	}

	protected void onScaleDone(String result) {
		super.onPostExecute(result);
		progressBar = activity.findViewById(R.id.scaleWait);
		progressBar.setVisibility(View.INVISIBLE);
	}

	protected void updateProgress(Float... values) {
		super.onProgressUpdate(new Float[] { values[0] });
		activity.setLowerTextSize(values[0]);
	}

	@Override
	protected Object doInBackground(final Object... params) {
		return scaleInBackground((Float[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onScaleDone((String) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressBar = activity.findViewById(R.id.scaleWait);
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		updateProgress((Float[]) values);
	}
}
