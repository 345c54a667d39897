/*
 * Runs a search query's Cursor off the UI thread and shows the matches on the search screen.
 * onPreExecute shows the progress bar, doInBackground turns every row into a SearchResult in a
 * local list, and onPostExecute gives that list to the screen's adapter, refreshes it and hides
 * the bar.
 */
package com.telnero.kanzulimaan;

import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

class SearchTask extends AsyncTask{
	private ProgressBar progressBar;
	final SearchScreen searchScreen;
	
	SearchTask(SearchScreen searchScreen){
		super();
		this.searchScreen=searchScreen;
		progressBar=searchScreen.findViewById(R.id.searchProgress);
	}
	/**
	 * Columns are looked up by name, so the query must return all six; the last two constructor
	 * arguments are always 0 here.
	 */
	private SearchResult readResult(Cursor cursor) {

        String arabicText = cursor.getString(cursor.getColumnIndex("arabicText"));
        String urduText = cursor.getString(cursor.getColumnIndex("urduText"));
        int  ayatId = cursor.getInt(cursor.getColumnIndex("ayatId"));
        int  surahId = cursor.getInt(cursor.getColumnIndex("surahId"));
        int  paraId = cursor.getInt(cursor.getColumnIndex("paraId"));
        int  ayatNumber = cursor.getInt(cursor.getColumnIndex("ayatNumber"));

        return new SearchResult(arabicText, urduText, ayatId, surahId, paraId, ayatNumber, 0, 0);
    }
    
    protected List loadResults(Cursor... params){
        List<SearchResult> searchResults=new ArrayList<SearchResult>();
        try {
            searchScreen.startManagingCursor(params[0]);

        if (params[0].moveToFirst()) {
        	do {
        		Log.d("ASYNC WHILE: ","Entered!");
        		SearchResult result=readResult(params[0]);
                searchResults.add(result);
				}	while(params[0].moveToNext());
        	
            // The cursor is closed inside the moveToFirst branch, once every row has been read.
            params[0].close();
    	}
	} 
        catch (Throwable e) {
            e.printStackTrace();
            searchResults=null;
        }
	return searchResults;
    }
    
    protected void showResults(List searchResult) {
        super.onPostExecute(searchResult);
        searchScreen.adapter.setResults(searchResult);
        searchScreen.adapter.notifyDataSetChanged();
        progressBar.setVisibility(ProgressBar.INVISIBLE);
    }
    @Override
    protected Object doInBackground(Object... params) {
        return loadResults((Cursor[]) params);
    }
    @Override
    protected void onPostExecute(Object result) {
        showResults((List) result);
    }
    @Override
    protected void onPreExecute() {
    	super.onPreExecute();
    	progressBar.setVisibility(ProgressBar.VISIBLE);
    }
}
