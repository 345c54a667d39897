/*
 * Static SQLite helpers over the aayaat, tafseer, surah, para, bookmarks_table and audio_download
 * tables, with the database passed in on every call. Methods that return a Cursor leave closing it
 * to the caller, and the rest close their cursors before they return. Surah and para name lists
 * are loaded once and then kept in static fields, and the para of each surah is cached in
 * surahParaCache. Bookmark and download-flag writes first select an existing row, then insert or
 * update, and both use the one static ContentValues field.
 */
package com.telnero.kanzulimaan;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class QueryHandler extends Activity {
	// Para id by surah id; -1 marks an entry that has not been looked up yet
	static int[] surahParaCache = new int[116];

	static {

		// Every slot starts at -1 so that getParahOfSurah can tell a slot that was never looked
		// up; slots 0 to 115 are indexed directly by surah id.
		for (int i = 0; i < surahParaCache.length; i++) {
			surahParaCache[i] = -1;
		}

	}

	/**
	 * Shared by saveBookmark and updateAudioDownloaded, and each call replaces it with a new
	 * instance before filling it.
	 */
	private static ContentValues values;

	/**
	 * Stays null until the first getSurahNames call, and is returned unchanged after that.
	 */
	protected static List surahNames = null;
	static List paraNames = null;

	/**
	 * Reads surahTotalAyaat for one surah. It expects the surah row to exist, because the first
	 * row is read without checking what moveToFirst returns.
	 */
	public static int getSurahTotalAyaat(int surahNumber, SQLiteDatabase db) {

		Cursor cursor = db.rawQuery(
				"SELECT surahTotalAyaat FROM surah WHERE surahId = "+surahNumber, null);

		cursor.moveToFirst();

		int ayatAmount = cursor.getInt(cursor.getColumnIndex("surahTotalAyaat"));
		
		cursor.close();

		return ayatAmount;
	}

	/**
	 * Returns an open cursor over all bookmark rows, which the caller must close; getCount for the
	 * log runs the query right away.
	 */
	public static Cursor getBookmarks(SQLiteDatabase db) {

		Cursor cursor = db.rawQuery("SELECT * FROM bookmarks_table", null);

		Log.d("GET BOOKMARK ", "" + cursor.getCount());
		return cursor;

	}

	/**
	 * Returns one row per ayat of the surah. The LEFT OUTER JOIN keeps ayaat that have no tafseer,
	 * and group_concat joins their tafseer texts with "\n<,>" and their numbers with "<,>" so that
	 * callers can split them again.
	 */
	public static Cursor getAyaatBySurah(SQLiteDatabase db, int surahId) {
		// For surah 112 only, a query text is written to the error log; the query that actually
		// runs is the one below.
		if (surahId==112){
			Log.e("QueryHandler","QUERY:SELECT arabicText, urduText, ayatNumber, aayaat.ayatId, surahId, paraId, aayaat.ayatId, group_concat(tafseerText, '\\n') tafseerText, tafseerId FROM aayaat LEFT OUTER JOIN tafseer on aayaat.ayatId = tafseer.ayatId GROUP BY aayaat.ayatId HAVING surahId = "
					+ surahId + " ORDER BY aayaat.surahId , aayaat.ayatNumber , tafseer.tafseerNumber");
		}
		return db
				.rawQuery(
						"SELECT arabicText, urduText, ayatNumber, aayaat.ayatId, surahId, paraId, aayaat.ayatId, group_concat(tafseerText, '\\n<,>') tafseerText, group_concat(tafseerNumber, '<,>') tafseerNumber,tafseerId FROM aayaat LEFT OUTER JOIN tafseer on aayaat.ayatId = tafseer.ayatId GROUP BY aayaat.ayatId HAVING surahId = "
								+ surahId + " ORDER BY aayaat.surahId , aayaat.ayatNumber , tafseer.tafseerNumber", null);
	}

	/**
	 * Binds the phrase as a REGEXP argument prefixed with " *". SQLite's REGEXP operator needs a
	 * regexp() function supplied by the database build.
	 */
	public static Cursor searchUrduText(SQLiteDatabase db, String phraseToFind) {
		
		return db
				.rawQuery("SELECT arabicText , ayatId , ayatNumber , surahId , paraId , urduText FROM aayaat"
						+ " WHERE urduText regexp ?", new String[] { " *" + phraseToFind });
	}

	/**
	 * Deletes every bookmark row that matches both the ayat number and the surah id; the log shows
	 * how many rows were removed.
	 */
	public static void deleteBookmark(SQLiteDatabase db, int ayatNumber, int surahId) {

		int result = db.delete("bookmarks_table", "bookmark_ayat_no = " + ayatNumber + " AND " 
				+ "bookmark_surah = " + surahId, null);

		Log.d("Delete Result", "" + result);
	}

	/**
	 * If no row exists for this ayat id and surah, it inserts a full row. Otherwise it updates
	 * only the title, where the ayat id, ayat number and surah all match. For example, saving the
	 * same ayat twice leaves one row that carries the second title.
	 */
	public static void saveBookmark(SQLiteDatabase db, String bookmarkTitle,
			int ayatId, int surahId, int parahId, int ayatNumber) {
		values = new ContentValues();
		values.put("bookmark_title", bookmarkTitle);

		Cursor c = db.rawQuery("SELECT * FROM bookmarks_table "
				+ "WHERE bookmark_ayat_id = " + ayatId + " AND " +
				"bookmark_surah = " + surahId, null);

		if (c.getCount() == 0) {
			values.put("bookmark_ayat_id", ayatId);
			values.put("bookmark_ayat_no", ayatNumber);
			values.put("bookmark_surah", surahId);
			values.put("bookmark_parah", parahId);
			long insertionStatus = db.insert("bookmarks_table", null, values);
			Log.d("INSERTION_STATUS", "" + insertionStatus);
			Log.d("SAVE BOOKMARK: ", "" + values.getAsInteger("bookmark_ayat_no"));
		} else {
			int updateStatus = db.update("bookmarks_table", values,
					"bookmark_ayat_id = " + ayatId + " AND " + "bookmark_ayat_no = " + "" + ayatNumber + " AND " + 
					"bookmark_surah = " + surahId, null);
			Log.d("UPDATE_STATUS: ", "" + updateStatus);
		}
		c.close();
	}

	/**
	 * Same shape as getAyaatBySurah but filtered by paraId. It is ordered by surah, then ayat
	 * number, so a para that spans two surahs lists them in order.
	 */
	public static Cursor getAyaatByPara(SQLiteDatabase db, int paraId) {

		return db
				.rawQuery(
						"SELECT arabicText, urduText, ayatNumber, surahId, paraId, aayaat.ayatId, group_concat(tafseerText, '\\n<,>') tafseerText, group_concat(tafseerNumber, '<,>') tafseerNumber,tafseerId FROM aayaat LEFT OUTER JOIN tafseer on aayaat.ayatId = tafseer.ayatId GROUP BY aayaat.ayatId HAVING paraId = "
								+ paraId + " ORDER BY aayaat.surahId , aayaat.ayatNumber , tafseer.tafseerNumber", null);
	}

	/**
	 * Takes a bound regexp argument like searchUrduText. Every tafseer row is tested, and GROUP BY
	 * tafseer.ayatId returns one row per matching ayat.
	 */
	public static Cursor searchTafseer(SQLiteDatabase db, String phraseToFind) {

		return db
				.rawQuery("SELECT tafseer.ayatId, aayaat.ayatId,"
						+ "arabicText , ayatNumber , surahId , paraId , urduText FROM tafseer JOIN aayaat ON aayaat.ayatId = tafseer.ayatId"
						+ " WHERE tafseerText regexp ? GROUP BY tafseer.ayatId",
						new String[] { " *" + phraseToFind });

	}

	/**
	 * After the first call the cached list is returned and db is not used; the order is whatever
	 * the unordered SELECT yields.
	 */
	public static List getSurahNames(SQLiteDatabase db) {
		
		if (surahNames!=null) return surahNames;
		
		surahNames = new ArrayList();

		Cursor cursor = db.rawQuery("SELECT surahName FROM surah", null);

		if (cursor.moveToFirst()) {

			do {
				surahNames.add(cursor.getString(cursor.getColumnIndex("surahName")));
				
			} while (cursor.moveToNext());

		}
		cursor.close();

		return surahNames;
	}

	/**
	 * Sets audioDownloaded for a surah, inserting a new row when none exists for that surahId and
	 * updating it otherwise.
	 */
	public static void updateAudioDownloaded(SQLiteDatabase db, int surahNumber,
			int isDownloaded) {
		values = new ContentValues();
		values.put("audioDownloaded", isDownloaded);

		Cursor c = db.rawQuery("SELECT * FROM audio_download "
				+ "WHERE surahId = " + surahNumber, null);

		if (c.getCount() == 0) {
			values.put("surahId", surahNumber);
			long insertionStatus = db
					.insert("audio_download", null, values);
			Log.d("INS_AUDIO_STATUS", "" + insertionStatus);
			Log.d("Surat No", "" + surahNumber);
		} else {
			int updateStatus = db.update("audio_download", values,
					"surahId = " + surahNumber, null);
			Log.d("UPD_AUDIO_STATUS: ", "" + updateStatus);
			Log.d("Surat No", "" + surahNumber);
		}
		c.close();
	}

	/**
	 * Returns the smallest surahId with ayaat in the para, or -1 if there is none.
	 * ParahSpinnerListener passes position+1 and subtracts 1 to get a spinner index.
	 */
	public static int getFirstSurahOfPara(SQLiteDatabase db, int parahNumber) {

		Log.d("Query Parah No", ""+parahNumber);

		Cursor cursor = db.rawQuery("SELECT DISTINCT surahId FROM aayaat" + " WHERE paraId = " + parahNumber +" ORDER BY surahId", null);

		int retValue = -1;
		
		if (cursor.moveToFirst())
			{	retValue = cursor.getInt(cursor.getColumnIndex("surahId"));
			}
		cursor.close();
		
		return retValue;
	}

	/**
	 * Builds a new list on every call, because surah places are not cached.
	 */
	public static List getSurahPlaces(SQLiteDatabase db) {

		List surahPlaces = new ArrayList();

		Cursor cursor = db.rawQuery("SELECT surahPlace FROM surah", null);

		if (cursor.moveToFirst()) {

			do {
				surahPlaces
						.add(cursor.getString(cursor.getColumnIndex("surahPlace")));
			} while (cursor.moveToNext());

		}
		cursor.close();

		return surahPlaces;

	}

	/**
	 * On a cache miss, it takes the paraId of the first row the query returns and caches it. A
	 * surah with no rows returns -1 and is not cached, so it is queried again each time.
	 */
	public static int getParahOfSurah(SQLiteDatabase db, int surahNumber) {

		int retValue = -1;
		
		if (surahParaCache[surahNumber] != -1) 
			{	Log.d("QueryHandler" , " Cache Hit surahId :: "+surahNumber +" Parah id :: "+surahParaCache[surahNumber]);
				return surahParaCache[surahNumber];
			}
		
		Log.d("Query Surah No", ""+surahNumber);

		Cursor cursor = db.rawQuery("SELECT paraId FROM aayaat"
				+ " WHERE surahId = " + surahNumber, null);

		if (cursor.moveToFirst()) {
			retValue = cursor.getInt(0);
			surahParaCache[surahNumber] = retValue;
		}
		cursor.close();

		return retValue;
	}

	/**
	 * Loaded once like getSurahNames, and later calls return the same list without touching db.
	 */
	public static List getParaNames(SQLiteDatabase db) {

		if (paraNames!=null) return paraNames;
		
		paraNames = new ArrayList();

		Cursor cursor = db.rawQuery("SELECT paraName FROM para", null);

		if (cursor.moveToFirst()) {

			do {
				paraNames.add(cursor.getString(cursor.getColumnIndex("paraName")));
			} while (cursor.moveToNext());

		}
		cursor.close();

		return paraNames;
	}

	/**
	 * True only when a row for the surah has audioDownloaded = 1; a missing row or a value of 0
	 * gives false.
	 */
	public static boolean isSurahDownloaded(SQLiteDatabase db, int surahNumber) {
		Log.d("Surat No", ""+surahNumber);

		Cursor c = db.rawQuery("SELECT * FROM audio_download "
				+ "WHERE surahId = " + surahNumber + " AND " + "audioDownloaded = 1", null);

		if (c.getCount() == 0) {
			c.close();
			Log.d("FALSE_FOR_SURAH", ""+surahNumber);
			return false;
		} else {
			c.close();
			Log.d("TRUE_FOR_SURAH", ""+surahNumber);
			return true;
		}
	}

	/**
	 * Returns an empty string when no surah has that id.
	 */
	public static String getSurahName(SQLiteDatabase db, int surahNumber) {

		Cursor cursor = db.rawQuery("SELECT surahName FROM surah"
				+ " WHERE surahId = " + surahNumber, null);

		String surahName = "";

		if (cursor.moveToFirst()) {

			surahName = cursor.getString(cursor.getColumnIndex("surahName"));

		}
		cursor.close();

		return surahName;
	}
}
