/*
 * Lazily creates a single process-wide SQLiteOpenHelper for the KanzulImaan.db file at schema
 * version 1. It is built on the application context, so the static field holds no Activity. On
 * first open, onCreate lays out a bookmarks table and a table that records the audio download
 * status of each surah.
 */
package com.telnero.kanzulimaan;

import android.content.Context;

import org.sqlite.database.sqlite.SQLiteDatabase;
import org.sqlite.database.sqlite.SQLiteOpenHelper;

public class DatabaseManager extends SQLiteOpenHelper {
	private static DatabaseManager instance = null;

	private DatabaseManager(Context context) {
		super(context, "KanzulImaan.db", null, 1);
	}

	public static DatabaseManager getInstance(Context context) {
		if (instance == null) {
			instance = new DatabaseManager(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE bookmarks_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, bookmark_title TEXT, bookmark_ayat_id INTEGER,bookmark_ayat_no INTEGER,bookmark_surah INTEGER,bookmark_parah INTEGER);");
		db.execSQL("CREATE TABLE audio_download(_id INTEGER PRIMARY KEY AUTOINCREMENT, surahId INTEGER,audioDownloaded INTEGER);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
