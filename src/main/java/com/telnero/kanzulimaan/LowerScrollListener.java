/*
 * Keeps MainActivity's ayatTable scrolled to the first visible row of the list this listener
 * watches, but only while the user drags that list with a finger. onScrollStateChanged turns the
 * shared autoScroll flag on for touch scrolling and off for idle or fling, and onScroll reads the
 * flag on each scroll callback.
 */
package com.telnero.kanzulimaan;

import android.util.Log;
import android.widget.AbsListView;

class LowerScrollListener implements AbsListView.OnScrollListener {
		boolean autoScroll;
		final MainActivity activity;
		LowerScrollListener(MainActivity activity){
			this.activity=activity;
			autoScroll=false;
		}
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			if(autoScroll){
				// getChildAt(0) is null when the list shows no rows, so an empty list never moves
				// ayatTable.
				if(view.getChildAt(0)!=null){
					activity.ayatTable.smoothScrollToPosition(firstVisibleItem);
				}
			}
		}
		
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				Log.d("TAFSEER_SCROLL", "Filtered");        
				autoScroll=false;
			}
			if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING ) {
				autoScroll=false;
				Log.d("TAFSEER_SCROLL", "Filtered");        
			}
			if( scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL ) {
			     autoScroll=true;
			     Log.d("TAFSEER_SCROLL", "Not Filtered");
			}
		}
	}
