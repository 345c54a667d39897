/*
 * Supplies the surah spinner. The closed spinner shows only the surah name, while each drop-down
 * row shows the surah name and the matching madani name in the Quranic font, plus a one-based
 * number. Both name lists are read by the same index, so madaniNames must be at least as long as
 * surahNames.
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

public class SurahSpinnerAdapter extends ArrayAdapter {
	private Typeface quranicFont = null;
	private List surahNames,madaniNames;
	private Context context;

	public SurahSpinnerAdapter(List surahNames,List madaniNames, Context context) {
		super(context, android.R.layout.simple_spinner_item, surahNames);
		quranicFont = Typeface.createFromAsset(context.getApplicationContext()
				.getAssets(), "Font_QuranicFont.ttf");
		this.surahNames = surahNames;
		this.madaniNames=madaniNames;
		this.context = context;
	}

	public String getSurahName(int position) {
		if (surahNames != null)
			return (String) surahNames.get(position);
		return null;
	}

	@Override
	public int getCount() {
		// A null name list makes the spinner empty, so neither view method reads it.
		if (surahNames != null)
			return surahNames.size();
		return 0;
	}
	@Override
	public View getDropDownView(int position, View convertView,
			ViewGroup parent) {
		// Drop-down rows use their own layout, separate from the closed view's spinner_layout, and
		// a recycled row is refilled in full.
		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(R.layout.dropdown_row_surah, null);
		}

		String surahName = (String) surahNames.get(position),madaniName=(String)madaniNames.get(position);
		// Numbers are one-based, so position 4 shows 5.
		String number= ""+(position+1);
		TextView surahNameTextView = convertView
				.findViewById(R.id.surahList);
		surahNameTextView.setTypeface(quranicFont);
		surahNameTextView.setText(surahName);

		TextView madaniNameTextView = convertView
				.findViewById(R.id.madaniList);
		madaniNameTextView.setTypeface(quranicFont);
		madaniNameTextView.setText(madaniName);

		TextView numberTextView= convertView.findViewById(R.id.numberList);
		numberTextView.setText(number);
		return convertView;
	}
	@Override
	public Object getItem(int position) {
		return getSurahName(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the name's hashCode, so two equal names share an id.
		if (surahNames != null)
			return surahNames.get(position).hashCode();
		else
			return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(R.layout.spinner_layout, null);
		}

		String surahName = (String) surahNames.get(position);

		TextView surahNameTextView = convertView
				.findViewById(R.id.surahList);
		surahNameTextView.setTypeface(quranicFont);
		surahNameTextView.setText(surahName);

		return convertView;
	}
}
