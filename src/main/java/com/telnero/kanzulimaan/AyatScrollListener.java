package com.telnero.kanzulimaan;

import android.util.Log;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

/**
 * Keeps the surah and parah spinners in step with the top visible ayat, but only during scrolls
 * the user started.
 */
class AyatScrollListener implements OnScrollListener {

	/**
	 * Touch scroll or fling sets this and idle clears it. While it is false, scroll callbacks
	 * leave the spinners alone.
	 */
	boolean scrolling;
	final MainActivity activity;

	AyatScrollListener(MainActivity act) {
		activity = act;
		scrolling = false;
	}

	@Override
	public void onScroll(AbsListView scrollView, int topItem, int visibleItems, int totalItems) {
		if (scrolling) {
			Log.d("OnScrollAyatView", "Called");
			if (activity.ayatAdapter.getCount() > 0) {
				if (activity.parahMode) {

					final Ayat topAyat = activity.ayatAdapter.getAyat(topItem);

					// The listener is detached while setting the spinner so this programmatic
					// selection is not handled as a user choice. The spinner may deliver the
					// selection in a posted callback, so the listener is attached again after it.
					activity.surahSpinner.setOnItemSelectedListener(null);

					// Ids are 1-based and spinner positions 0-based, so id 3 selects position 2.
					activity.surahSpinner.setSelection(topAyat.getSurahId() - 1, true);

					activity.surahSpinner.post(new SurahSpinnerPostRunnable(activity));
				} else if (activity.surahMode) {

					final Ayat topAyat = activity.ayatAdapter.getAyat(topItem);

					activity.paraSpinner.setOnItemSelectedListener(null);

					activity.paraSpinner.setSelection(topAyat.getParahId() - 1, true);

					activity.paraSpinner.post(new ParaSpinnerPostRunnable(activity));
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			Log.d("AYAT_SCROLL", "Filtered");
			scrolling = false;
		}
		if (scrollState == OnScrollListener.SCROLL_STATE_FLING) {
			scrolling = true;
			Log.d("AYAT_SCROLL", "Filtered");
		}
		if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			scrolling = true;
			Log.d("AYAT_SCROLL", "Not Filtered");
		}
	}
}
