/*
 * Deletes the bookmark at the position saved by the click listener from the screen's list, from
 * the adapter's display and from the database.
 */
package com.telnero.kanzulimaan;

import android.content.DialogInterface;
import android.util.Log;

class DeleteBookmarkListener implements DialogInterface.OnClickListener{
	final BookmarkClickListener bookmarkClickListener;
	DeleteBookmarkListener(BookmarkClickListener bookmarkClickListener){
		this.bookmarkClickListener=bookmarkClickListener;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The bookmark is read before the list removal, so its ayat number and surah id are still
		// at hand for the database delete.
		Bookmark bookmark=bookmarkClickListener.bookmarks.adapter.getBookmark(bookmarkClickListener.position);
			Log.d("Delete_AYAT_NO", ""+bookmark.getAyatNumber());
			Log.d("Delete_SURAT_NO", ""+bookmark.getSurahId());
			bookmarkClickListener.bookmarks.bookmarks.remove(bookmarkClickListener.position);
			bookmarkClickListener.bookmarks.adapter.notifyDataSetChanged();

			// The database row is matched by ayat number and surah id, not by the stored ayat id.
			QueryHandler.deleteBookmark(bookmarkClickListener.bookmarks.database, bookmark.getAyatNumber(), bookmark.getSurahId());
		}
		
	}
