/*
 * Reruns the search when the search mode radio choice changes. With tarjuma checked it searches
 * Urdu text, with tafseer checked it searches tafseer, and with neither checked it starts nothing.
 * The cursor from QueryHandler is the only argument of a newly built SearchTask run on the thread
 * pool.
 */
package com.telnero.kanzulimaan;

import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.RadioGroup;

class SearchModeListener implements android.widget.RadioGroup.OnCheckedChangeListener {

	final SearchScreen screen;

	SearchModeListener(SearchScreen ss) {
		screen = ss;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		if (new SearchTask(screen).getStatus() != AsyncTask.Status.FINISHED
				&& new SearchTask(screen).getStatus() != AsyncTask.Status.PENDING) {

			if (screen.tarjumaRadio.isChecked()) {
				new SearchTask(screen).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
						new Cursor[] { QueryHandler.searchUrduText(screen.database, screen.getSearchQuery()) });
			} else if (screen.tafseerRadio.isChecked()) {
				new SearchTask(screen).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
						new Cursor[] { QueryHandler.searchTafseer(screen.database, screen.getSearchQuery()) });
			}
		} else {
			// Both branches start the same search for the checked mode, and the cursor is obtained
			// on this thread before the task runs.
			new SearchTask(screen).cancel(true);
			if (screen.tarjumaRadio.isChecked()) {
				new SearchTask(screen).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
						new Cursor[] { QueryHandler.searchUrduText(screen.database, screen.getSearchQuery()) });
			} else if (screen.tafseerRadio.isChecked()) {
				new SearchTask(screen).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
						new Cursor[] { QueryHandler.searchTafseer(screen.database, screen.getSearchQuery()) });
			}
		}
	}
}
