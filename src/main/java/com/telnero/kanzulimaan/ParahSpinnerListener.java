package com.telnero.kanzulimaan;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

/**
 * Reloads ayaat for the chosen para and moves the selection to that para's first surah.
 */
class ParahSpinnerListener implements AdapterView.OnItemSelectedListener {
	final MainActivity activity;
	
	ParahSpinnerListener(MainActivity activity) { this.activity = activity; }
	
	@Override
	public void onItemSelected(AdapterView parent, View view, 
			int position, long id) {
		
		Log.d("Parah Event Fired" , "TRUE");
		
		// The listener is detached so that the programmatic setSelection fires no event, and a
		// different listener is attached in a posted runnable, after any selection callback the
		// spinner posts. Position 0 is para 1, and the surah id minus 1 gives a zero-based index.
		activity.surahSpinner.setOnItemSelectedListener(null);
		
		activity.surahSpinner.setSelection( QueryHandler. getFirstSurahOfPara(activity.
				writeDatabase , position+1) - 1 , true);
		
		activity.surahSpinner.post(new SurahSpinnerPostRunnable(activity));
		
		// A running load has to be cancelled before a new one starts, and if cancel fails nothing
		// is reloaded. A fresh task is built because an AsyncTask runs only once.
		if (activity.ayatLoadTask.getStatus()==AsyncTask.Status.RUNNING) 
			{	if ( !activity.ayatLoadTask.cancel(true) ) {
				Log.d("Parah IF_ASYNC_COULD_NOT_BE_CANCELLED", "TRUE");
				return;		
				}
				activity.ayatLoadTask = new AyatLoadTask(activity);
				activity.loadParah(position);
				Log.d("Parah IF_ASYNC_DETECTED_AND_CANCELLED", "TRUE");
				return;
			}	else {	
					     activity.ayatLoadTask = new AyatLoadTask(activity);
					 	 activity.loadParah(position);
					 	 Log.d("Parah IF_ASYNC_NOT_DETECTED", "TRUE");
					 	 
				  }
	}
	
	@Override
	public void onNothingSelected(AdapterView parent) {

}
}
