/*
 * Holds one ayat's Arabic, Urdu and tafseer texts with its ayat, surah and para ids and its number
 * within the surah, all set once by the constructor and read only through getters. SearchResult
 * builds on it with no tafseer text.
 */
package com.telnero.kanzulimaan;

/**
 * One ayat row as AyatLoadTask builds it: its Arabic text, Urdu translation and paired tafseer.
 */
public class Ayat {
	private String arabicText;
	private String urduText;
	private String tafseerText;
	private int ayatId;
	private int surahId;
	private int parahId;
	/**
	 * ayatId identifies the row across the whole text, while ayatNumber counts within the surah;
	 * the tests save ayat id 4 with ayat number 1 for the first ayat of surah 2.
	 */
	private int ayatNumber;

	public Ayat(String arabicText, String urduText, String tafseerText, int ayatId, int surahId,
			int parahId, int tafseerId, int ayatNumber, int totalAyats) {
		this.arabicText = arabicText;
		this.urduText = urduText;
		this.tafseerText = tafseerText;
		this.ayatId = ayatId;
		this.surahId = surahId;
		this.parahId = parahId;
		this.ayatNumber = ayatNumber;
	}

	public String getArabicText() {
		return arabicText;
	}

	public String getUrduText() {
		return urduText;
	}

	public String getTafseerText() {
		return tafseerText;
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

	public int getAyatNumber() {
		return ayatNumber;
	}
}
