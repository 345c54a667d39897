/*
 * Handles a tap on a bookmark row by remembering its position and showing a dialog whose Delete
 * and Open buttons have separate listeners. Both listeners hold this object and read position when
 * their button is pressed, so they act on the row from the latest tap.
 */
package com.telnero.kanzulimaan;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

class BookmarkClickListener implements AdapterView.OnItemClickListener{
	final Bookmarks bookmarks;
	int position;
	BookmarkClickListener(Bookmarks bookmarks){
		this.bookmarks=bookmarks;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// record the position of the bookmark that was clicked on
		this.position=position;
		final AlertDialog.Builder alert=new AlertDialog.Builder(bookmarks);
		LayoutInflater inflater=(LayoutInflater) bookmarks.getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout=inflater.inflate(R.layout.delete_bookmark_dialog, null);
		alert.setTitle("Bookmark");
		alert.setNegativeButton("Delete", new DeleteBookmarkListener(this));
		alert.setPositiveButton("Open", new OpenBookmarkListener(this));
		alert.setView(layout);
		alert.show();
		
		}
}
