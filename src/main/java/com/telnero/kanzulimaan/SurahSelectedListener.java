package com.telnero.kanzulimaan;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class SurahSelectedListener implements AdapterView.OnItemSelectedListener{
		final MainActivity activity;
		SurahSelectedListener(MainActivity activity){
			this.activity=activity;
		}
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			Log.d("Surah Event Fired", "TRUE");
			// The listener is detached while paraSpinner is set in code, so that change does not
			// fire it, and is reattached in a posted runnable, after any selection callback
			// paraSpinner posts.
			activity.paraSpinner.setOnItemSelectedListener(null);
			// position is zero-based and surah numbers start at 1. The returned parah number is
			// turned back into a zero-based index.
			activity.paraSpinner.setSelection(QueryHandler.getParahOfSurah(activity.writeDatabase, position+1)-1,true);
			activity.paraSpinner.post(new ParaSpinnerPostRunnable(activity));
			// An AsyncTask runs only once, so every load uses a new AyatLoadTask. A running one is
			// cancelled first.
			if(activity.ayatLoadTask.getStatus()==AsyncTask.Status.RUNNING){
				// If cancel fails, the selected surah is not loaded.
				if(!activity.ayatLoadTask.cancel(true)){
					Log.d("Surah IF_ASYNC_COULD_NOT_BE_CANCELLED", "TRUE");
				}
				else{
					activity.ayatLoadTask=new AyatLoadTask(activity);
					activity.loadSurah(position);
					Log.d("Surah IF_ASYNC_DETECTED_AND_CANCELLED", "TRUE");
				}
			}
			else{
				activity.ayatLoadTask=new AyatLoadTask(activity);
				activity.loadSurah(position);
				Log.d("Surah IF_ASYNC_NOT_DETECTED", "TRUE");
			}
		}
		
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			Log.d("Surah Nothing Listener", "TRUE");
		}
	}
