/*
 * Supplies para names to a Spinner and draws both the closed view and the dropdown rows in the
 * Quranic font. The list is kept by reference and read by position, so a null list gives a count
 * of 0 and a null item. The closed view inflates spinner_layout and the dropdown inflates
 * dropdown_row, and each reuses a row it is handed back instead of inflating a new one.
 */
package com.telnero.kanzulimaan;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Spinner adapter over para names in the Quranic font. The dropdown also shows the 1-based para
 * number.
 */
public class ParaSpinnerAdapter extends ArrayAdapter {

	private List paras;
	private Typeface quranTypeface = null;
	private Context context;

	public ParaSpinnerAdapter(List list, Context context) {
		super(context, android.R.layout.simple_spinner_item, list);
		// The font is loaded once, here, and every row reuses it instead of reading the asset
		// again.
		this.quranTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(),
				"Font_QuranicFont.ttf");
		this.paras = list;
		this.context = context;
	}

	public String getParaName(int item) {
		// A null list gives null here and a count of 0.
		return paras != null ? (String) paras.get(item) : null;
	}

	@Override
	public int getCount() {
		return paras != null ? paras.size() : 0;
	}

	@Override
	public View getDropDownView(int position, View view, ViewGroup parent) {
		View row = view;
		// A non-null view is a row this method inflated earlier and is reused as it is, so
		// scrolling the dropdown does not inflate new rows.
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Dropdown rows need both surahList and numberList views. The closed spinner's
			// spinner_layout needs only surahList.
			row = inflater.inflate(R.layout.dropdown_row, null);
		}
		String para = (String) paras.get(position);

		TextView nameView = row.findViewById(R.id.surahList);
		nameView.setTypeface(quranTypeface);
		nameView.setText(para);

		// Position 0 shows "1", position 1 shows "2".
		int number = position + 1;
		String numberString = "" + number;

		TextView numberView = row.findViewById(R.id.numberList);
		numberView.setText(numberString);

		return row;
	}

	@Override
	public Object getItem(int position) {
		return getParaName(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the name's hashCode, so equal names share an id.
		return paras != null ? paras.get(position).hashCode() : 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View row = view;
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.spinner_layout, null);
		}
		// Unlike the dropdown rows, the closed view shows only the name and no number.
		String para = (String) paras.get(position);

		TextView nameView = row.findViewById(R.id.surahList);
		nameView.setTypeface(quranTypeface);
		nameView.setText(para);

		return row;
	}
}
