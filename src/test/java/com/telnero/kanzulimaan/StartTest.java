/*
 * Starts the app through Host.start and checks where it lands: the first para and surah selected,
 * five rows in both adapters, and the Urdu, Arabic, surah id and tafseer texts of chosen rows.
 */
package com.telnero.kanzulimaan;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashOpensTheReadingScreenOnParaOne() {
		MainActivity main = Host.start();

		assertEquals("پارہ اول", main.paraSpinner.getSelectedItem());
		assertEquals("سورۃ الاول", main.surahSpinner.getSelectedItem());
		assertEquals(5, main.ayatAdapter.getCount());
		assertEquals(5, main.lowerAdapter.getCount());
		assertEquals("یہ ایک نمونہ جملہ ہے", main.ayatAdapter.getAyat(0).getUrduText());
		assertEquals("ذَهَبَ الوَلَدُ إِلَى المَدْرَسَةِ", main.ayatAdapter.getAyat(1).getArabicText());
		assertEquals(2, main.ayatAdapter.getAyat(4).getSurahId());
		// The doubled backslash means the expected text holds a literal backslash and n between
		// its two notes, not a line break.
		assertEquals("۱ - یہ پہلی تشریح ہے\\n۲ - یہ دوسری تشریح ہے", main.lowerAdapter.getAyat(0).getTafseerText());
		assertEquals(" ", main.lowerAdapter.getAyat(1).getTafseerText());
		assertEquals("۳ - کتاب کی تشریح", main.lowerAdapter.getAyat(2).getTafseerText());
	}
}
