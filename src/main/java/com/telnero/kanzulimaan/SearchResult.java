package com.telnero.kanzulimaan;

/**
 * One search hit as SearchTask reads it: the ayat's texts and where it stands.
 */
public class SearchResult {
	private String arabicText;
	private String urduText;
	private int ayatId;
	private int surahId;
	private int parahId;

	public SearchResult(String arabicText, String urduText, int ayatId, int surahId, int parahId,
			int ayatNumber, int tafseerId, int totalAyats) {
		this.arabicText = arabicText;
		this.urduText = urduText;
		this.ayatId = ayatId;
		this.surahId = surahId;
		this.parahId = parahId;
	}

	public String getArabicText() {
		return arabicText;
	}

	public String getUrduText() {
		return urduText;
	}

	public int getAyatId() {
		return ayatId;
	}

	public int getSurahId() {
		return surahId;
	}

	public int getParahId() {
		return parahId;
	}
}
