package com.telnero.kanzulimaan;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class SearchResultClickListener implements AdapterView.OnItemClickListener {

	final SearchScreen screen;

	SearchResultClickListener(SearchScreen ss) {
		screen = ss;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The tapped position is stored and used to fetch the result. Its ayat number, surah and
		// parah ids are copied before finishWithResult is called.
		screen.setTappedPosition(position);
		Log.d("Search Position List", "" + screen.getTappedPosition());
		SearchResult searchResult = screen.adapter.getResult(screen.getTappedPosition());

		screen.setAyatNumber(searchResult.getAyatNumber());
		screen.setSurahId(searchResult.getSurahId());
		screen.setParahId(searchResult.getParahId());

		Log.d("Search Ayat No List", "" + screen.getAyatNumber());
		Log.d("Search Surah Id List", "" + screen.getSurahId());
		Log.d("Search Parah Id List", "" + screen.getParahId());

		screen.finishWithResult();
	}
}
