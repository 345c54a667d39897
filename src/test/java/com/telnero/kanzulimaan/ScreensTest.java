/*
 * Exercises the screens MainActivity opens for search, bookmarks and help, and the results they
 * send back. Each screen is started from the intent MainActivity recorded and opened with
 * Host.open. Its result code and intent go back through returnResult, so the reading screen loads
 * the surah that was chosen. Bookmark tests clear bookmarks_table first, since their counts are
 * read straight from the database.
 */
package com.telnero.kanzulimaan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.sqlite.database.sqlite.SQLiteDatabase;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void searchFindsAPhraseTypedWithoutItsMarksAndOpensTheHit() {
		MainActivity main = Host.start();
		main.launchSearch(null);
		// launchSearch starts SearchScreen for a result, which returnResult delivers later.
		ShadowActivity.IntentForResult sent = shadowOf(main).getNextStartedActivityForResult();
		SearchScreen search = (SearchScreen) Host.open(sent.intent);
		EditText phrase = (EditText) search.findViewById(R.id.searchText);
		ListView hits = (ListView) search.findViewById(R.id.listView1);

		// An empty phrase sets an error on the field and runs no query.
		search.search(null);
		assertEquals("Enter something to search!", phrase.getError());
		assertNull("an empty phrase ran a query", hits.getAdapter());

		// The stored translation carries a mark that the typed word lacks, and it must still
		// match.
		phrase.setText("کتاب");
		search.search(null);
		Host.settle();
		assertEquals(1, search.adapter.getCount());
		assertEquals("کِتاب میز پر ہے", search.adapter.getResult(0).getUrduText());

		phrase.setText("کباب");
		search.search(null);
		Host.settle();
		assertEquals("a different word matched", 0, search.adapter.getCount());
		// A dot is matched as a dot, not as a pattern for any letter.
		phrase.setText(".");
		search.search(null);
		Host.settle();
		assertEquals("a typed dot matched any letter", 0, search.adapter.getCount());

		phrase.setText("وضاحت");
		search.search(null);
		Host.settle();
		assertEquals("the translation search read the tafseer", 0, search.adapter.getCount());
		// Checking the tafseer radio reruns the search over tafseer text, and the hit is in surah
		// 3.
		search.tafseerRadio.setChecked(true);
		Host.settle();
		assertEquals(1, search.adapter.getCount());
		assertEquals(3, search.adapter.getResult(0).getSurahId());
		// An ayat with two tafseer rows must be found by words that appear only in its second row.
		phrase.setText("دوسری");
		search.search(null);
		Host.settle();
		assertEquals("an ayat's second tafseer row was not searched", 1, search.adapter.getCount());
		phrase.setText("کتاب");
		search.search(null);
		Host.settle();
		assertEquals(1, search.adapter.getResult(0).getSurahId());

		// Tapping a hit ends SearchScreen with result code 10.
		shadowOf(hits).performItemClick(0);
		assertEquals(10, shadowOf(search).getResultCode());
		returnResult(main, sent, search);
		// Surah index 0 is loaded by itself, with the hit's row, index 2, selected.
		assertEquals(0, main.surahSpinner.getSelectedItemPosition());
		assertEquals("surah 1 alone is not loaded", 3, main.ayatAdapter.getCount());
		assertEquals("its ayat's row is not selected", 2, main.ayatTable.getSelectedItemPosition());
	}

	@Test
	public void savingABookmarkTwiceKeepsOneRowWithTheNewTitle() {
		MainActivity main = Host.start();
		SQLiteDatabase bookmarks = DatabaseManager.getInstance(main).getWritableDatabase();
		// Clearing the table first keeps rows from other tests out of the count.
		bookmarks.delete("bookmarks_table", null, null);
		Host.tap(main.ayatTable, 3);

		// Saving at the same ayat a second time must update the title rather than add a row.
		saveBookmark(main, "first");
		saveBookmark(main, "second");

		Cursor saved = QueryHandler.getBookmarks(bookmarks);
		assertEquals(1, saved.getCount());
		saved.moveToFirst();
		assertEquals("second", saved.getString(saved.getColumnIndex("bookmark_title")));
		// Row 3 is surah 2, ayat 1, in para 1, and its ayat id is 4.
		assertEquals(4, saved.getInt(saved.getColumnIndex("bookmark_ayat_id")));
		assertEquals(1, saved.getInt(saved.getColumnIndex("bookmark_ayat_no")));
		assertEquals(2, saved.getInt(saved.getColumnIndex("bookmark_surah")));
		assertEquals(1, saved.getInt(saved.getColumnIndex("bookmark_parah")));
	}

	@Test
	public void bookmarksListOpensAndDeletesSavedOnes() {
		MainActivity main = Host.start();
		SQLiteDatabase database = DatabaseManager.getInstance(main).getWritableDatabase();
		database.delete("bookmarks_table", null, null);
		main.showBookmark(null);
		// With no bookmarks saved, the screen shows textView1.
		Bookmarks empty = (Bookmarks) Host.open(shadowOf(main).getNextStartedActivityForResult().intent);
		assertEquals(View.VISIBLE, empty.findViewById(R.id.textView1).getVisibility());
		empty.finish();

		// The two bookmarks point at surah 2 and surah 3, and the list shows them in the order
		// they were saved.
		QueryHandler.saveBookmark(database, "sun", 4, 2, 1, 1);
		QueryHandler.saveBookmark(database, "sky", 8, 3, 2, 1);
		main.showBookmark(null);
		ShadowActivity.IntentForResult sent = shadowOf(main).getNextStartedActivityForResult();
		Bookmarks screen = (Bookmarks) Host.open(sent.intent);
		ListView list = (ListView) screen.findViewById(R.id.listView1);
		assertEquals(View.GONE, screen.findViewById(R.id.textView1).getVisibility());
		assertEquals(2, list.getCount());
		View row = list.getChildAt(1);
		assertEquals("sky", ((TextView) row.findViewById(R.id.title_entry)).getText().toString());
		assertEquals("1", ((TextView) row.findViewById(R.id.date_entry)).getText().toString());
		assertEquals("سورۃ الثالث", ((TextView) row.findViewById(R.id.surah_entry)).getText().toString());

		// Pressing No in the row's dialog deletes the bookmark from both the list and the table.
		choose(list, 0, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(1, list.getCount());
		assertEquals(1, QueryHandler.getBookmarks(database).getCount());

		// Pressing Yes opens the bookmark: the screen ends with result code 11 and surah 3 loads
		// at its first row.
		choose(list, 0, AlertDialog.BUTTON_POSITIVE);
		assertEquals(11, shadowOf(screen).getResultCode());
		returnResult(main, sent, screen);
		assertEquals(2, main.surahSpinner.getSelectedItemPosition());
		assertEquals(3, main.ayatAdapter.getAyat(0).getSurahId());
		assertEquals("its ayat's row is not selected", 0, main.ayatTable.getSelectedItemPosition());
	}

	@Test
	public void helpShowsThreeTabsOfPagesEachWithItsLoadingDialog() {
		MainActivity main = Host.start();
		main.launchHelp(null);
		HelpActivity help = (HelpActivity) Host.open(shadowOf(main).getNextStartedActivity());
		TabHost tabs = (TabHost) help.findViewById(android.R.id.tabhost);
		// Tags, titles and pages are parallel arrays, with one index per tab.
		String[] tags = { "calculator", "home", "faq" };
		String[] titles = { "About", "Notes", "Help" };
		String[] pages = { "About.html", "Kanzuliman.html", "Help.html" };

		for (int i = 0; i < 3; i++) {
			TabHost.TabSpec tab = shadowOf(tabs).getSpecByTag(tags[i]);
			assertEquals(titles[i], shadowOf(tab).getIndicatorLabel());
			WebView page = (WebView) help.findViewById(shadowOf(tab).getContentViewId());
			String url = "file:///android_asset/" + pages[i];
			assertEquals(url, shadowOf(page).getLastLoadedUrl());
			WebViewClient client = shadowOf(page).getWebViewClient();
			// Each page's client shows a loading dialog when a page starts and dismisses it when
			// the page finishes.
			client.onPageStarted(page, url, null);
			Dialog loading = ShadowDialog.getLatestDialog();
			assertTrue(titles[i] + " has no loading dialog", loading.isShowing());
			client.onPageFinished(page, url);
			assertFalse(loading.isShowing());
		}
	}

	@Test
	public void backFromSearchOrBookmarksLeavesTheReadingScreenAsItWas() {
		MainActivity main = Host.start();
		main.launchSearch(null);
		ShadowActivity.IntentForResult toSearch = shadowOf(main).getNextStartedActivityForResult();
		main.showBookmark(null);
		ShadowActivity.IntentForResult toBookmarks = shadowOf(main).getNextStartedActivityForResult();

		for (ShadowActivity.IntentForResult sent : new ShadowActivity.IntentForResult[] { toSearch, toBookmarks }) {
			Activity screen = Host.open(sent.intent);
			// Pressing back ends each screen with no choice made, so MainActivity must keep para 1
			// with its five rows.
			screen.onBackPressed();
			returnResult(main, sent, screen);
		}

		assertEquals(0, main.surahSpinner.getSelectedItemPosition());
		assertEquals(0, main.paraSpinner.getSelectedItemPosition());
		assertEquals(5, main.ayatAdapter.getCount());
		assertTrue(main.parahMode);
	}

	/** Hands the screen's result back to MainActivity as the host does, lets the surah load, then its delay pass. */
	private static void returnResult(MainActivity main, ShadowActivity.IntentForResult sent, Activity screen) {
		shadowOf(main).receiveResult(sent.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		Host.settle();
		Host.later(Duration.ofSeconds(1));
	}

	private static void saveBookmark(MainActivity main, String title) {
		main.saveBookmark(null);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.bookmark_title)).setText(title);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.settle();
	}

	/** Taps a bookmark row and presses one of its dialog's buttons. */
	private static void choose(ListView list, int position, int button) {
		// Tapping the row opens a dialog; the chosen button then runs, and settle finishes
		// whatever work it started.
		shadowOf(list).performItemClick(position);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		Host.settle();
	}
}
