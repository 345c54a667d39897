/*
 * Loads bookmark rows from a Cursor off the UI thread and hands them to the Bookmarks screen's
 * adapter. onPreExecute shows the progress bar, doInBackground reads every row into a new list
 * stored on the screen, and onPostExecute gives that list to the adapter, refreshes it and hides
 * the bar. The cursor must be the first execute argument.
 */
package com.telnero.kanzulimaan;

import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

class BookmarkLoadTask extends AsyncTask{
	private ProgressBar progressBar;
	final Bookmarks bookmarks;
	
	BookmarkLoadTask(Bookmarks bookmarks){
		super();
		this.bookmarks=bookmarks;
		progressBar=bookmarks.findViewById(R.id.searchProgress);
	}
	/**
	 * Reads the row the cursor currently points at; each column is looked up by name, so the query
	 * must return all five columns.
	 */
	private Bookmark readBookmark(Cursor cursor) {

        String title = cursor.getString(cursor.getColumnIndex("bookmark_title"));
        int  ayatId = cursor.getInt(cursor.getColumnIndex("bookmark_ayat_id"));
        int  surahId = cursor.getInt(cursor.getColumnIndex("bookmark_surah"));
        int  paraId = cursor.getInt(cursor.getColumnIndex("bookmark_parah"));
        int  ayatNumber = cursor.getInt(cursor.getColumnIndex("bookmark_ayat_no"));

        return new Bookmark(title, ayatId, surahId, paraId, ayatNumber);
    }
    
    protected List loadBookmarks(Cursor... params){
        // Each run replaces the screen's list with a fresh one, so rows from an earlier load are
        // not carried over.
        bookmarks.bookmarks=new ArrayList<Bookmark>();
        List result;
        try {
            bookmarks.startManagingCursor(params[0]);
        if (params[0].moveToFirst()) {
        	do {
        		Log.d("ASYNC WHILE: ","Entered!");
        		Bookmark bookmark=readBookmark(params[0]);
                bookmarks.bookmarks.add(bookmark);
				}	while(params[0].moveToNext());
    	}
            result=bookmarks.bookmarks;
        }
        catch (Throwable e) {
            e.printStackTrace();
            result=null;
        }
	return result;
    }
    
    protected void showBookmarks(List bookmarkList) {
        super.onPostExecute(bookmarkList);
        bookmarks.adapter.setBookmarks(bookmarkList);
        bookmarks.adapter.notifyDataSetChanged();
        progressBar.setVisibility(ProgressBar.INVISIBLE);
    }
    @Override
    protected Object doInBackground(Object... params) {
        return loadBookmarks((Cursor[]) params);
    }
    @Override
    protected void onPostExecute(Object result) {
        showBookmarks((List) result);
    }
    @Override
    protected void onPreExecute() {
    	super.onPreExecute();
    	progressBar.setVisibility(ProgressBar.VISIBLE);
    }
}
