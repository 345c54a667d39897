package com.telnero.kanzulimaan;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * Lists the saved bookmarks and hands the chosen one back to the caller as an activity result,
 * then closes.
 */
public class Bookmarks extends Activity {
	
	private int ayatNumber;
	
	private int surahId;
	
	private int parahId;
	
	List bookmarks;
	
	BookmarkAdapter adapter;
	
	private int tappedPosition;
	
	/**
	 * Must stay equal to MainActivity.bookmarkResultCode (11), because MainActivity only jumps to
	 * a bookmark when it receives that result code.
	 */
	private int resultCode=11;
	
	SQLiteDatabase database = null;
	
	final int getParahId() {
		return parahId;
	}

	final void setParahId(int parahId) {
		this.parahId = parahId;
	}

	final int getTappedPosition() {
		return tappedPosition;
	}

	final void setTappedPosition(int tappedPosition) {
		this.tappedPosition = tappedPosition;
	}

	final int getAyatNumber() {
		return ayatNumber;
	}

	final void setAyatNumber(int ayatNumber) {
		this.ayatNumber = ayatNumber;
	}

	final int getSurahId() {
		return surahId;
	}

	final void setSurahId(int surahId) {
		this.surahId = surahId;
	}

	/**
	 * Set the ids through the setters before calling this. MainActivity turns surahId into a
	 * spinner selection and scrolls to the ayat number's row.
	 */
	final void returnSelectedBookmark() {
		Intent data=new Intent();
		data.putExtra("ayatId", getAyatNumber());
		data.putExtra("surahId", getSurahId());
		data.putExtra("parahId", getParahId());
		data.putExtra("callee", "BookmarkScreen");
		setResult(resultCode, data);
	    finish();
	}
	
	@Override
	public void onBackPressed() {
		// Set before the superclass finishes the activity, so it is the result delivered.
		setResult(RESULT_CANCELED);
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bookmarks);
		TextView emptyText = findViewById( R.id.textView1 );
		database=DatabaseManager.getInstance(getBaseContext()).getWritableDatabase();
		Log.d("DB: ", "Called "+database.toString());
		ListView listView=findViewById(R.id.listView1);
		bookmarks = new ArrayList();
		adapter = new BookmarkAdapter(bookmarks,this);
		Log.d("Query: ", "Executed");
		// With no bookmarks, only the empty-state text is shown and the list never gets an
		// adapter.
		Cursor saved=QueryHandler.getBookmarks(database);
		if( saved.getCount()==0){
			saved.close();
			emptyText.setVisibility(View.VISIBLE);
		}else {
		     // Rows are loaded off the UI thread from the same cursor. The adapter is attached right
		     // away and is filled in by the task.
		     new BookmarkLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Cursor[] { saved });
		     listView.setAdapter(adapter);
		     Log.d("Adapter: ", "Set");
		}
		// Set in both branches, so the list is always clickable.
		listView.setOnItemClickListener(new BookmarkClickListener(this));  
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The adapter opened its own connection for the surah names.
		if (adapter.database != null) adapter.database.close();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.bookmarks, menu);
		return true;
	}

}
