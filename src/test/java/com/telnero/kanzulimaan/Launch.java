/*
 * Starts the app through Host.start and prints its opening state to standard output: the selected
 * surah and para, then up to three rows each of the ayat list and the tafseer list. print asks the
 * adapter for new row views, and texts flattens each row into one line, so the output shows what a
 * row would display.
 */
package com.telnero.kanzulimaan;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the app from its launcher as the host would, then prints the
 * reading screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() {
		MainActivity main = Host.start();
		System.out.println("== " + main.getClass().getSimpleName());
		System.out.println("Surah: " + ((TextView) main.surahSpinner.getSelectedView()).getText());
		System.out.println("Para:  " + ((TextView) main.paraSpinner.getSelectedView()).getText());
		System.out.println("-- Ayaat");
		print(main.ayatTable);
		System.out.println("-- Tafseer");
		print(main.lowerList);
	}

	/** Prints the texts of the first rows as the list draws them, a row a line. */
	private static void print(ListView list) {
		for (int i = 0; i < Math.min(3, list.getCount()); i++) {
			// Passing null as the view makes the adapter inflate a new row for each line.
			System.out.println((i + 1) + ". " + texts(list.getAdapter().getView(i, null, list)));
		}
	}

	private static String texts(android.view.View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString().replace("\n", " ");
		}
		StringBuilder line = new StringBuilder();
		// Any view that is not a TextView must be a ViewGroup. Its children are joined with " | "
		// depth first, in layout order.
		for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
			line.append(line.length() > 0 ? " | " : "").append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return line.toString();
	}
}
