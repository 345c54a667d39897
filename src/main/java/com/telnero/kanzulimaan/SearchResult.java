/*
 * Carries a search hit through Ayat with the same ids and ayat number but a null tafseer text, so
 * getTafseerText always returns null for it.
 */
package com.telnero.kanzulimaan;

/**
 * One search hit as SearchTask reads it: an ayat row without its tafseer.
 */
public class SearchResult extends Ayat {

	public SearchResult(String arabicText, String urduText, int ayatId, int surahId, int parahId,
			int ayatNumber, int tafseerId, int totalAyats) {
		super(arabicText, urduText, null, ayatId, surahId, parahId, tafseerId, ayatNumber, totalAyats);
	}
}
