/*
 * Opens the tapped bookmark: it copies the bookmark's list position, ayat number, surah id and
 * parah id onto the Bookmarks screen, then asks the screen to return that selection.
 */
package com.telnero.kanzulimaan;

import android.content.DialogInterface;
import android.util.Log;

class OpenBookmarkListener implements DialogInterface.OnClickListener{
	final BookmarkClickListener bookmarkClickListener;
	OpenBookmarkListener(BookmarkClickListener bookmarkClickListener){
		this.bookmarkClickListener=bookmarkClickListener;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
			bookmarkClickListener.bookmarks.setTappedPosition(bookmarkClickListener.position);
			Log.d("Search Position List", ""+bookmarkClickListener.bookmarks.getTappedPosition());
			Bookmark bookmark=bookmarkClickListener.bookmarks.adapter.getBookmark(bookmarkClickListener.position);
			bookmarkClickListener.bookmarks.setAyatNumber(bookmark.getAyatNumber());
			bookmarkClickListener.bookmarks.setSurahId(bookmark.getSurahId());
			bookmarkClickListener.bookmarks.setParahId(bookmark.getParaId());
			Log.d("Bookmark Ayat No List", ""+bookmarkClickListener.bookmarks.getAyatNumber());
			Log.d("Bookmark Surah Id List", ""+bookmarkClickListener.bookmarks.getSurahId());
			Log.d("Bookmark Parah Id List", ""+bookmarkClickListener.bookmarks.getParahId());
			// This runs only after all four values are set on the screen, so it sees this
			// bookmark's position and location rather than those of an earlier one.
			bookmarkClickListener.bookmarks.returnSelectedBookmark();	
		}
		
	}
