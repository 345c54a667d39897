/*
 * Turns ASCII digits in a number string into Urdu digits and leaves every other character as it
 * is.
 */
package com.telnero.kanzulimaan.util;

/**
 * Formats a tafseer number for the Urdu tafseer text.
 */
public class TextFormatter {

	/**
	 * Gives the number with its digits as Urdu digits (U+06F0 to U+06F9), so "12" becomes "۱۲".
	 */
	public static String format(String number) {
		StringBuilder urdu = new StringBuilder();
		for (char c : number.toCharArray()) {
			// Adding the digit's offset from '0' to U+06F0 turns '7' (offset 7) into U+06F7. A
			// space or a hyphen passes through unchanged.
			urdu.append(c >= '0' && c <= '9' ? (char) ('\u06F0' + c - '0') : c);
		}
		return urdu.toString();
	}
}
