/*
 * Binds a list of SearchResult objects to rows that show each result's Arabic text in the Quranic
 * font and its Urdu text in the Nastaleeq font, both at a fixed 30 px. The list can be swapped
 * with setResults, and a null list counts as empty.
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

import java.util.List;

public class SearchResultAdapter extends ArrayAdapter {

	private List results;
	private Typeface arabicTypeface = null;
	private Typeface urduTypeface = null;
	private float textSize = 30.0F;
	private Context context;

	public SearchResultAdapter(List list, Context context) {
		super(context, android.R.layout.simple_list_item_1, list);
		this.arabicTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(),
				"Font_QuranicFont.ttf");
		this.urduTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(),
				"Alvi_Nastaleeq.ttf");
		this.results = list;
		this.context = context;
	}

	public float getTextSize() {
		return textSize;
	}

	public SearchResult getResult(int item) {
		// An index out of range throws, as List.get does; only a null list gives null.
		return results != null ? (SearchResult) results.get(item) : null;
	}

	public void setResults(List list) {
		this.results = list;
	}

	@Override
	public int getCount() {
		return results != null ? results.size() : 0;
	}

	@Override
	public Object getItem(int item) {
		return getResult(item);
	}

	@Override
	public long getItemId(int position) {
		// The id is the result's hashCode, so equal results share an id.
		return results != null ? results.get(position).hashCode() : 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View row = view;
		// Recycled rows are reused, and both text fields are rewritten so no stale content shows.
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.search_item_row, null);
		}
		SearchResult searchResult = (SearchResult) results.get(position);

		TextView arabic = row.findViewById(R.id.arabic_entry);
		arabic.setTypeface(arabicTypeface);
		arabic.setText(searchResult.getArabicText());
		// COMPLEX_UNIT_PX makes the size 30 raw pixels, not scaled by screen density.
		arabic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize());

		TextView urdu = row.findViewById(R.id.urdu_entry);
		urdu.setTypeface(urduTypeface);
		urdu.setText(searchResult.getUrduText());
		urdu.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize());

		return row;
	}
}
