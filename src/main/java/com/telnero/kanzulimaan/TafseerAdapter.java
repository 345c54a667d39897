/*
 * Supplies list rows that show each Ayat's tafseer text in a typeface loaded from assets. All rows
 * share one text size in pixels, which defaults to 20 and can be changed with setTextSize. The row
 * count and items come from the ayats field, which setAyats replaces.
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

public class TafseerAdapter extends ArrayAdapter {
	private Typeface arabicFont = null;
	private Typeface tafseerFont = null;
	private float textSize = 20;
	private Context context;

	private String tafseerText;

	private List ayats;

	public TafseerAdapter(List ayats, Context context) {
		super(context, android.R.layout.simple_list_item_1, ayats);
		arabicFont = Typeface.createFromAsset(context.getApplicationContext()
				.getAssets(), "Font_QuranicFont.ttf");
		tafseerFont = Typeface.createFromAsset(context.getApplicationContext()
				.getAssets(), "Font_Nafees Pakistani Naskh v2.01 for Tafseer.ttf");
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
	public Ayat getAyat(int position){
		if(ayats!=null)
			return (Ayat) ayats.get(position);
		else
		return null;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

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

	@Override
	public long getItemId(int position) {
		if (ayats != null)
			return ayats.get(position).hashCode();
		else
			return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled row when one is passed in and inflates tafeer_item only when there
		// is none.
		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(R.layout.tafeer_item, null);
		}

		Ayat ayat = (Ayat) ayats.get(position);

		TextView tafseer_entry = convertView
				.findViewById(R.id.tafseerText);

		tafseer_entry.setTypeface(tafseerFont);
		// handling escape sequences of the text
		if(ayat.getTafseerText()!=null){
			// A stored backslash followed by r becomes a real carriage return, and a backslash
			// followed by n a real line break.
			tafseerText = (ayat.getTafseerText()).replace("\\r", "\r").replace("\\n", "\n");
		}
		else{
			// A missing tafseer becomes an empty string, so a recycled row does not keep the text
			// of the ayat it showed before.
			tafseerText="";
		}

		tafseer_entry.setText(tafseerText);
		// The size is in pixels and is read on every bind, so a new value from setTextSize takes
		// effect as rows are redrawn.
		tafseer_entry.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize());
		return convertView;
	}
}
