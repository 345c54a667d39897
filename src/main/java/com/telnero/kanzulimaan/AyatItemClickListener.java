/*
 * Handles a tap on an ayat row by scrolling the lower list to the same row and recording the
 * tapped position and row count. When the dock is hidden, it copies the tapped ayat's details into
 * the activity unless audio is playing, then shows the dock.
 */
package com.telnero.kanzulimaan;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class AyatItemClickListener implements AdapterView.OnItemClickListener {

	final MainActivity activity;

	AyatItemClickListener(MainActivity act) {
		activity = act;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		activity.ayatAdapter.getAyat(position);
		Log.d("Ayat_View_Item_At", "" + position);
		activity.lowerList.setSelection(parent.getPositionForView(view));
		Log.d("Tafseer_View_Position_At", "" + parent.getPositionForView(view));
		activity.setTappedPosition(position);
		view.requestFocusFromTouch();
		activity.setRowCount(activity.ayatTable.getCount());

		if (!activity.dockVisible) {
			Log.d("LIST_ITEM", "" + activity.getTappedPosition());
			// While audio plays, the position and ayat details set earlier are kept and only the
			// dock is shown.
			if (!activity.audioPlaying) {
				activity.setListPosition(position);

				Ayat ayat = activity.ayatAdapter.getAyat(activity.getTappedPosition());
				activity.setAyatNumber(ayat.getAyatNumber());
				activity.setAyatId(ayat.getAyatId());
				// The remaining count includes the tapped row: with 10 rows and a tap on position
				// 3, 7 are left.
				activity.setAyatsLeft(activity.ayatTable.getCount() - activity.getTappedPosition());
				activity.setSurahNumber(ayat.getSurahId());
			}
			activity.showDock();
		}
	}
}
