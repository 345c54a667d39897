/*
 * Supplies list rows that show each Ayat's Arabic text above its Urdu text, using typefaces loaded
 * once from assets in the constructor. getView picks the Arabic typeface for each row: the surah
 * and ayat pairs listed in surahIds and ayatIds get the Noorehuda font at a larger size, and every
 * other row gets the Quranic font. One text size is shared by all rows and can be changed with
 * setTextSize. The row count and items come from the ayats field, which setAyats replaces.
 */
package com.telnero.kanzulimaan;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class AyatAdapter extends ArrayAdapter {
	private Typeface arabicFont = null;
	private Typeface urduFont = null;
	private Typeface noorehudaFont = null;
	private Typeface muhammadiFont = null;
	private List ayats;
	private float textSize = 30;
	private String urduText;
	private Context context;
	// NOOREHUDA IDS
	private int[] surahIds = {30};
	private int[] ayatIds = {54};

	/**
	 * Scans the pairs one by one; with the current data only surah 30, ayat 54 returns true.
	 */
	private boolean isNoorehudaAyat(int surahId, int ayatId) {
		for (int i = 0; i < surahIds.length; i++) {
			if (surahId == surahIds[i] && ayatId == ayatIds[i]) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The list goes both to the ArrayAdapter superclass and to the ayats field, but the overridden
	 * count and item methods read only the field.
	 */
	public AyatAdapter(List ayats, Context context) {
		super(context, android.R.layout.simple_list_item_1, ayats);
		arabicFont = Typeface.createFromAsset(context.getApplicationContext()
				.getAssets(), "Font_QuranicFont.ttf");
		noorehudaFont = Typeface.createFromAsset(context
				.getApplicationContext().getAssets(), "noorehuda.ttf");
		muhammadiFont = Typeface.createFromAsset(context
				.getApplicationContext().getAssets(), "MUHAMMADIQURANIC.ttf");
		urduFont = Typeface.createFromAsset(context.getApplicationContext()
				.getAssets(), "Alvi_Nastaleeq.ttf");
		this.ayats = ayats;
		this.context = context;
	}

	public float getTextSize() {
		return textSize;
	}

	/**
	 * Elements are cast to Ayat, so the list must hold only Ayat objects; null is returned when no
	 * list is set.
	 */
	public Ayat getAyat(int position) {
		if (ayats != null)
			return (Ayat) ayats.get(position);
		else
			return null;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	/**
	 * Replaces only the field read by getCount and getView; the list on screen changes after
	 * notifyDataSetChanged is called.
	 */
	public void setAyats(List ayats) {
		this.ayats = ayats;

	}

	@Override
	public int getCount() {
		if (ayats != null)
			return ayats.size();
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return getAyat(position);
	}

	/**
	 * The element's hashCode is used as the row id.
	 */
	@Override
	public long getItemId(int position) {
		if (ayats != null)
			return ayats.get(position).hashCode();
		else
			return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled row when one is passed in and inflates list_item_row only when there
		// is none.
		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(R.layout.list_item_row, null);
		}

		Ayat entry;

		entry = (Ayat) ayats.get(position);
		int ayatNo = entry.getAyatNumber();
		int surahNo = entry.getSurahId();

		// setting arabic text//
		TextView arabic_entry = convertView
				.findViewById(R.id.arabic_entry);

		// Padding and text sizes here are in pixels.
		arabic_entry.setPadding(15, 15, 15, 15);

		if (isNoorehudaAyat(surahNo, ayatNo)) {
			Log.d("SimpleAdapter", "ADAPTER->FONT:::: arabicNoorehudaFont");
			Log.d("SimpleAdapter", "ayatNo:::: " + ayatNo);
			Log.d("SimpleAdapter", "surahNo:::: " + surahNo);

			// The Noorehuda font is drawn 12 px larger than the shared size, so with the default
			// of 30 this row uses 42 px.
			arabic_entry.setTypeface(noorehudaFont);

			// for NoorehudaFont Size adjustment
			arabic_entry.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					getTextSize() + 12);
		} else {
			Log.d("SimpleAdapter", "ADAPTER->FONT:::: arabicFont");
			Log.d("SimpleAdapter", "ayatNo:::: " + ayatNo);
			Log.d("SimpleAdapter", "surahNo:::: " + surahNo);

			arabic_entry.setTypeface(arabicFont);

			arabic_entry.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize());
		}

		arabic_entry.setText(entry.getArabicText());

		TextView urdu_entry = convertView
				.findViewById(R.id.urdu_entry);
		urdu_entry.setPadding(15, 15, 15, 15);
		urdu_entry.setTypeface(urduFont);

		// handling escape sequences of the text
		urduText = (entry.getUrduText()).replace("\\r", "\r").replace("\\n", "\n");

		// A stored backslash followed by n has become a real line break here, and a backslash
		// followed by r a carriage return.
		urdu_entry.setText(urduText);
		// The Arabic and Urdu text both follow getTextSize, so setTextSize rescales both when rows
		// are next drawn.
		urdu_entry.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize());
		return convertView;
	}

}
