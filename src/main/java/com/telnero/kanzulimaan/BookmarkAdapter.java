/*
 * Binds a list of Bookmark objects to rows that show the title, ayat number and surah name. The
 * surah name is looked up by surah id in a database opened once in the constructor. Both fonts are
 * loaded from assets at construction, and every text uses the fixed 30 px size.
 */
package com.telnero.kanzulimaan;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class BookmarkAdapter extends ArrayAdapter {

	private List bookmarks;
	private Typeface quranTypeface = null;
	private Typeface alviTypeface = null;
	private float textSize = 30.0F;
	private Context context;
	SQLiteDatabase database;

	public BookmarkAdapter(List list, Context context) {
		super(context, android.R.layout.simple_list_item_1, list);
		this.quranTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(),
				"Font_QuranicFont.ttf");
		this.alviTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(),
				"Alvi_Nastaleeq.ttf");
		this.bookmarks = list;
		this.context = context;
		// If opening the database fails, the error is only printed and database stays null; the
		// surah name lookup in getView then receives that null.
		try {
			database = new DatabaseHelper(context).getReadableDatabase();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public float getTextSize() {
		return textSize;
	}

	public Bookmark getBookmark(int item) {
		// A null list gives null, while an index out of range throws as List.get does.
		return bookmarks != null ? (Bookmark) bookmarks.get(item) : null;
	}

	public void setBookmarks(List list) {
		this.bookmarks = list;
	}

	@Override
	public int getCount() {
		return bookmarks != null ? bookmarks.size() : 0;
	}

	@Override
	public Object getItem(int item) {
		return getBookmark(item);
	}

	@Override
	public long getItemId(int position) {
		// The id is the item's hashCode, so two equal bookmarks share an id.
		return bookmarks != null ? bookmarks.get(position).hashCode() : 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View row = view;
		// A recycled row is reused as is, and each field is overwritten below, so no stale text
		// remains.
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.bookmark_item, null);
		}
		Bookmark bookmark = (Bookmark) bookmarks.get(position);

		TextView title = row.findViewById(R.id.title_entry);
		title.setTypeface(alviTypeface);
		title.setText(bookmark.getTitle());
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize());

		TextView ayatNumber = row.findViewById(R.id.date_entry);
		ayatNumber.setText("" + bookmark.getAyatNumber());
		ayatNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize());

		TextView surah = row.findViewById(R.id.surah_entry);
		surah.setTypeface(quranTypeface);
		surah.setText(QueryHandler.getSurahName(database, bookmark.getSurahId()));
		surah.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize());

		return row;
	}
}
