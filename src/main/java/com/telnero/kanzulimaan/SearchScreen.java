/*
 * Search screen that turns the typed phrase into a regular expression that lets the listed marks
 * appear between letters. It runs that expression against translation or tafseer text, depending
 * on the checked radio button. The query cursor goes to a SearchTask on the thread pool, and the
 * result list is bound to a shared adapter. finishWithResult returns the ayat, surah and parah
 * fields to the caller; it and onBackPressed both close the database first.
 */
package com.telnero.kanzulimaan;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class SearchScreen extends Activity {

	/**
	 * Passed to setResult by finishWithResult, so the caller must check for 10 rather than
	 * RESULT_OK.
	 */
	private int resultCode = 10;
	private int surahId;
	private String searchQuery;
	private int ayatNumber;
	private int tappedPosition;
	private int parahId;
	private EditText searchText;
	private RadioGroup searchOptionGroup;
	private char[] phraseChars;
	private String searchRegex;
	SearchResultAdapter adapter;
	SQLiteDatabase database = null;
	RadioButton tarjumaRadio;
	RadioButton tafseerRadio;
	
	/**
	 * A character class of the listed code points plus space and '|', repeated zero or more times,
	 * so any run of them, or none, is accepted.
	 */
	private String diacritics = "[| \u0653| \u0651 | \u0651 | \u064e | \u064f | \u064b | " +
			"\u0652 | \u0650 | \u0656 | \u0670 | \u06e4 | \u0657 | \u064c| \u064d| \u06e1]*";

	/**
	 * Closes the database first. The result carries the ayat number, surah and parah ids plus a "callee"
	 * tag naming this screen.
	 */
	final void finishWithResult() {

		if (database!=null) database.close();
		
		Intent data = new Intent();

		// The "ayatId" key carries the ayat number, not the ayat id.
		data.putExtra("ayatId", getAyatNumber());
		data.putExtra("surahId", getSurahId());
		data.putExtra("parahId", getParahId());
		data.putExtra("callee", "SearchScreen");

		setResult(resultCode, data);

		finish();
	}

	public int getParahId() {
		return parahId;
	}

	public void setParahId(int parahId) {
		this.parahId = parahId;
	}

	public void setSearchQuery(String searchQuery) {
		this.searchQuery = searchQuery;
	}

	public String getSearchQuery() {
		return searchQuery;
	}

	public void setTappedPosition(int tappedPosition) {
		this.tappedPosition = tappedPosition;
	}

	public int getTappedPosition() {
		return tappedPosition;
	}

	public void setAyatNumber(int ayatNumber) {
		this.ayatNumber = ayatNumber;
	}

	public int getAyatNumber() {
		return ayatNumber;
	}

	public void setSurahId(int surahId) {
		this.surahId = surahId;
	}

	public int getSurahId() {
		return surahId;
	}

	/**
	 * Runs after each search starts, reattaching the same adapter and a new click listener to the
	 * list.
	 */
	public void bindResultList() {
		ListView resultBox = findViewById(R.id.listView1);
		resultBox.setAdapter(adapter);

		Log.d("Adapter: ", "Set");

		resultBox.setOnItemClickListener(new SearchResultClickListener(this));

	}

	@Override
	public void onBackPressed() {
		// The result is set before the superclass finishes the activity, and the database is
		// closed as finishWithResult does.
		if (database!=null) database.close();
		setResult(RESULT_CANCELED);
		super.onBackPressed();

		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_screen);

		searchOptionGroup = findViewById(R.id.searchOption);
		tarjumaRadio = findViewById(R.id.tarjumaRadio);
		tafseerRadio = findViewById(R.id.tafseerRadio);

		try {
			// On IOException, database stays null, which is why both exit paths check it before
			// closing.
			database = (new DatabaseHelper(this)).getReadableDatabase();
			Log.d("DB: ", "Called");
		} catch (IOException e) {
			
			e.printStackTrace();
		}	

			searchOptionGroup.setOnCheckedChangeListener(new SearchModeListener(this));

			// Starts with an empty list, and the same adapter is bound again on every search.
			adapter = new SearchResultAdapter(new ArrayList(), this);

			searchText = findViewById(R.id.searchText);
			
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.search_screen, menu);
		return true;
	}

	public void search(View v) {

		searchText.setError(null);
		
		String phraseToSearch = searchText.getText().toString();

		// An empty phrase starts no query and shows an error on the field instead.
		if (phraseToSearch.length()>=1){
			
		
		Log.d("phraseToSearch", "" + phraseToSearch);
		phraseChars = phraseToSearch.toCharArray();

		// Reset on each search so that the regex holds only the current phrase.
		searchRegex = "";

		int length = phraseChars.length;

		Log.d("REGEX", ""+length);

		for (int i = 0; i < length; i++) {
			// DEBUG
			Log.d("FOR_ENTERED", searchRegex);

			// For example, "ab" becomes "a" + diacritics + "b" + diacritics, and the trailing "*"
			// makes each mark group optional. Each typed character is quoted, so it matches itself.
			searchRegex += Pattern.quote(String.valueOf(phraseChars[i])) + diacritics;
		}

		Log.d("afterREGEX2", searchRegex);
		
		setSearchQuery(searchRegex);
		
		// A newly built task reports PENDING. The regex is non-empty for any phrase of at least
		// one character, so the first branch below runs.
		SearchTask searchTask = new SearchTask(this);
		
		// if tasks has finished properly OR if tasks had not been initiated
		// properly  
		if (searchTask.getStatus()==AsyncTask.Status.FINISHED || 
				( searchTask.getStatus()==AsyncTask.Status.PENDING && getSearchQuery().length() > 0) )
			{	
				SearchTask staleTask = new SearchTask(this);
				staleTask.cancel(true);
				
				// The query follows the checked radio button; if neither is checked, no query
				// runs.
				if (tarjumaRadio.isChecked()) 
				{	SearchTask task = new SearchTask(this);
					// THREAD_POOL_EXECUTOR lets searches run in parallel instead of queuing behind
					// each other on the serial executor.
					task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 
									new Cursor[] { QueryHandler.searchUrduText(this.database, 
							getSearchQuery()) });
					bindResultList();
				}
				else if (tafseerRadio.isChecked())
				{	SearchTask task = new SearchTask(this);
					task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 
									new Cursor[] { QueryHandler.searchTafseer(this.database, 
							getSearchQuery()) });
					bindResultList();
				}
				
			}
		
		else if (tarjumaRadio.isChecked() && getSearchQuery().length() > 0) 
			{	SearchTask task = new SearchTask(this);
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 
								new Cursor[] { QueryHandler.searchUrduText(this.database, 
						getSearchQuery()) });
				bindResultList();
			}
		else if (tafseerRadio.isChecked() && getSearchQuery().length() > 0)
			{	SearchTask task = new SearchTask(this);
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 
								new Cursor[] { QueryHandler.searchTafseer(this.database, 
						getSearchQuery()) });
				bindResultList();
			}
		
		} else searchText.setError("Enter something to search!");
	}

}
