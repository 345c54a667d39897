package com.telnero.kanzulimaan;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

class MainBookmarkSaveListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	TextView titleView;
	
	MainBookmarkSaveListener(MainActivity activity, View view)
	{ this.activity = activity;
	 this.titleView = view.findViewById(R.id.bookmark_title);
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Saves the adapter item at getTappedPosition() through readDatabase with the typed title.
		// An existing bookmark for that ayat gets its title replaced.
		Ayat ayat = activity.ayatAdapter.getAyat(activity.getTappedPosition());

		QueryHandler.saveBookmark(activity.readDatabase, titleView.getText().toString(),
				ayat.getAyatId(), ayat.getSurahId(), ayat.getParahId(), ayat.getAyatNumber());

		Log.d("Ayat Id: ", "" + ayat.getAyatId());
		Log.d("Surah Id: ", "" + ayat.getSurahId());
		Log.d("Parah No: ", "" + ayat.getParahId());
		Log.d("Ayat No: ", "" + ayat.getAyatNumber());

	}
}
