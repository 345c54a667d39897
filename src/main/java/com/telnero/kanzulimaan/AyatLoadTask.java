/*
 * Loads the ayaat of a query cursor off the main thread and hands them to the activity's two list
 * adapters. doInBackground walks the cursor, builds one Ayat per row and closes the cursor on
 * every path. onPreExecute shows the progress bar, and onPostExecute fills both adapters and hides
 * it. The cursor must be the first execute argument.
 */
package com.telnero.kanzulimaan;

import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.telnero.kanzulimaan.util.TextFormatter;

import java.util.ArrayList;
import java.util.List;

class AyatLoadTask extends AsyncTask {

	ProgressBar progressBar;
	final MainActivity activity;

	AyatLoadTask(MainActivity act) {
		activity = act;
		// The progress bar is looked up once here, so the task must be built after the activity's
		// layout is set.
		progressBar = activity.findViewById(R.id.scaleWait);
	}

	/*
	 * buildAyatList(Cursor cursorSurahParah) - This method builds ayaat data
	 * structures and adds it to the corresponding arraylist of Ayah
	 */
	protected List buildAyatList(Cursor... cursorSurahParah) {
		List<Ayat> data = new ArrayList<Ayat>();
		// A task cancelled before it starts returns null instead of a list, and the cursor is
		// still closed.
		if (!this.isCancelled()) {
			try {
				if (cursorSurahParah[0].moveToFirst()) {
					do {
						data.add(buildAyat(cursorSurahParah[0]));
					} while (cursorSurahParah[0].moveToNext());
				}
				cursorSurahParah[0].close();
			} catch (Throwable t) {
				t.printStackTrace();
				cursorSurahParah[0].close();
				data = null;
			}
		} else {
			cursorSurahParah[0].close();
			data = null;
		}

		return data;
	}

	private Ayat buildAyat(Cursor cursorSurahParah) {
		String arabic;
		String translation;
		String tafseer;
		String tNums;
		int ayatId;
		int surahId;
		int parahId;
		int tafseerId;
		int ayatNumber;
		int totalAyats;

		arabic = cursorSurahParah.getString(cursorSurahParah.getColumnIndex("arabicText"));

		translation = cursorSurahParah.getString(cursorSurahParah.getColumnIndex("urduText"));

		if (translation != null) {
			translation = translation.replace("r\n\\", "r\n");
		}

		tNums = null;

		if (cursorSurahParah.getString(cursorSurahParah.getColumnIndex("tafseerNumber")) != null) {
			tNums = cursorSurahParah.getString(cursorSurahParah.getColumnIndex("tafseerNumber"));
		}

		// A missing, single-space or empty tafseer becomes a single space, which is not null, so
		// the pairing step below still runs when numbers exist.
		if (cursorSurahParah.getString(cursorSurahParah.getColumnIndex("tafseerText")) == null
				|| " ".equals(cursorSurahParah.getString(cursorSurahParah.getColumnIndex("tafseerText")))
				|| "".equals(cursorSurahParah.getString(cursorSurahParah.getColumnIndex("tafseerText")))) {
			tafseer = " ";
		} else {
			tafseer = cursorSurahParah.getString(cursorSurahParah.getColumnIndex("tafseerText"));
			if (tafseer != null) {
				tafseer = tafseer.replace("r\n\\", "r\n");
			}
		}

		StringBuilder separated = new StringBuilder();

		// Numbers and texts are split on the same separator and paired by index. For numbers
		// "1<,>2" and texts "a<,>b", the result is formatted 1, " - a", formatted 2, " - b",
		// joined with no gap.
		if (tafseer != null && tNums != null) {

			String[] nums = tNums.split("<,>");
			String[] tafseerTexts = tafseer.split("<,>");

			for (int i = 0; i < tafseerTexts.length; i++) {
				separated.append(TextFormatter.format(nums[i])).append(" - ").append(tafseerTexts[i]);
			}
			tafseer = separated.toString();
		}

		ayatId = cursorSurahParah.getInt(cursorSurahParah.getColumnIndex("ayatId"));
		surahId = cursorSurahParah.getInt(cursorSurahParah.getColumnIndex("surahId"));
		// The surah's total ayat count is queried once per row, on the worker thread.
		totalAyats = QueryHandler.getSurahTotalAyaat(surahId, activity.databaseHelper.getWritableDatabase());
		ayatNumber = cursorSurahParah.getInt(cursorSurahParah.getColumnIndex("ayatNumber"));
		parahId = cursorSurahParah.getInt(cursorSurahParah.getColumnIndex("paraId"));
		tafseerId = cursorSurahParah.getInt(cursorSurahParah.getColumnIndex("tafseerId"));

		return new Ayat(arabic, translation, tafseer, ayatId, surahId, parahId, tafseerId, ayatNumber, totalAyats);
	}

	protected void showResults(List ayaats) {
		super.onPostExecute(ayaats);
		activity.ayatAdapter.setAyats(ayaats);
		activity.ayatAdapter.notifyDataSetChanged();
		activity.lowerAdapter.setAyats(ayaats);
		activity.lowerAdapter.notifyDataSetChanged();
		progressBar.setVisibility(View.INVISIBLE);
	}

	@Override
	protected Object doInBackground(final Object... params) {
		return buildAyatList((Cursor[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showResults((List) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressBar.setVisibility(View.VISIBLE);
	}
}
