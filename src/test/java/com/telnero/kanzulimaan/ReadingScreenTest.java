/*
 * Checks MainActivity's reading screen against the bundled database. The areas covered are para
 * and surah selection, the two spinners keeping each other in step, scroll links between the ayat
 * and tafseer lists, tapping an ayat, pinch zoom limits, the tafseer panel handle and the
 * first-run database copy. Each test starts the app through Host, acts through views and synthetic
 * touch events, and settles Host so that background loads finish before anything is asserted. On
 * the opening screen, row 3 is surah 2, ayat 1.
 */
package com.telnero.kanzulimaan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReadingScreenTest {

	@Test
	public void choosingAParaLoadsItAndMovesTheSurahSpinnerQuietly() {
		MainActivity main = Host.start();

		// Index 1 is para 2, so every row loaded must carry parah id 2.
		main.paraSpinner.setSelection(1);
		Host.settle();

		assertTrue(main.parahMode);
		// Moving the surah spinner to follow the para must happen silently, leaving parahMode set.
		assertFalse("the surah listener fired", main.surahMode);
		assertEquals(1, main.surahSpinner.getSelectedItemPosition());
		assertEquals(4, main.ayatAdapter.getCount());
		assertEquals(4, main.lowerAdapter.getCount());
		for (int i = 0; i < 4; i++) {
			assertEquals(2, main.ayatAdapter.getAyat(i).getParahId());
		}
		assertEquals("۸ - آسمان کی وَضاحت", main.lowerAdapter.getAyat(2).getTafseerText());
	}

	@Test
	public void choosingASurahReplacesARunningLoadAndMovesTheParaSpinnerQuietly() {
		MainActivity main = Host.start();

		main.surahSpinner.setSelection(1);
		// Idling only the main looper starts the load but leaves its background work queued, so
		// the load is still running when the next selection arrives.
		shadowOf(main.getMainLooper()).idle();
		AyatLoadTask running = main.ayatLoadTask;
		main.surahSpinner.setSelection(2);
		shadowOf(main.getMainLooper()).idle();
		// The newer selection cancels the queued load and replaces it.
		assertTrue(running.isCancelled());
		assertNotSame(running, main.ayatLoadTask);
		Host.settle();

		assertTrue(main.surahMode);
		assertFalse("the para listener fired", main.parahMode);
		assertEquals(1, main.paraSpinner.getSelectedItemPosition());
		// Index 2 is surah 3, which loads two ayaat, and the para spinner follows to index 1.
		assertEquals(2, main.ayatAdapter.getCount());
		assertEquals(3, main.ayatAdapter.getAyat(0).getSurahId());
		assertEquals("آسمان نیلا ہے", main.ayatAdapter.getAyat(0).getUrduText());
	}

	@Test
	public void userScrollsKeepTheOtherSpinnerInStepAndTheAyaatFollowTheTafseer() {
		MainActivity main = Host.start();
		AbsListView.OnScrollListener ayatScroll = shadowOf(main.ayatTable).getOnScrollListener();

		// A scroll made in code, with no touch-scroll state set, must leave the surah spinner
		// where it was.
		main.ayatTable.setSelection(3);
		Host.settle();
		assertEquals("a scroll the user did not start moved it", 0, main.surahSpinner.getSelectedItemPosition());

		// Once the list reports a touch scroll, moving to row 4 carries the surah spinner to surah
		// 2.
		ayatScroll.onScrollStateChanged(main.ayatTable, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		main.ayatTable.setSelection(4);
		Host.settle();
		assertEquals(1, main.surahSpinner.getSelectedItemPosition());
		assertTrue(main.parahMode);

		// A touch scroll of the tafseer list smooth-scrolls the ayat list to the same position.
		shadowOf(main.lowerList).getOnScrollListener()
				.onScrollStateChanged(main.lowerList, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		main.lowerList.setSelection(2);
		Host.settle();
		assertEquals(2, shadowOf(main.ayatTable).getSmoothScrolledPosition());

		// Choosing surah 2 switches to surah mode, where a scroll must keep the para spinner in
		// step instead.
		main.surahSpinner.setSelection(1);
		Host.settle();
		ayatScroll.onScrollStateChanged(main.ayatTable, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		main.ayatTable.setSelection(2);
		Host.settle();
		assertEquals("in surah mode the para spinner did not follow", 1, main.paraSpinner.getSelectedItemPosition());
		assertEquals(1, main.surahSpinner.getSelectedItemPosition());
	}

	@Test
	public void tappingAnAyatMovesTheTafseerRecordsItAndShowsTheDockForAWhile() {
		MainActivity main = Host.start();
		View dock = main.findViewById(R.id.dockParent);

		// Row 3 is surah 2, ayat 1, and the tafseer list follows it to the same row.
		Host.tap(main.ayatTable, 3);

		assertEquals(3, main.lowerList.getSelectedItemPosition());
		assertEquals(2, main.getSurahNumber());
		assertEquals(1, main.getAyatNumber());
		assertEquals(3, main.getListPosition());
		assertEquals(View.VISIBLE, dock.getVisibility());
		// 3.5 s is past the dock's delay, after which the dock hides and dockVisible clears.
		Host.later(Duration.ofMillis(3500));
		assertEquals(View.INVISIBLE, dock.getVisibility());
		assertFalse(main.dockVisible);

		// While audio is marked as playing, a tap must still show the dock.
		main.audioPlaying = true;
		Host.tap(main.ayatTable, 1);
		assertEquals("a tap while audio plays moved the player's place", 3, main.getListPosition());
		assertEquals(View.VISIBLE, dock.getVisibility());
	}

	@Test
	public void pinchingScalesTheTextWithinTwentyToEightyPixels() {
		MainActivity main = Host.start();
		TextView urdu = (TextView) main.ayatTable.getChildAt(0).findViewById(R.id.urdu_entry);
		TextView tafseer = (TextView) main.lowerList.getChildAt(0);

		// Spreading from 200 to 400 px doubles the span. A second doubling would ask for 120 px,
		// above the 80 px limit, so the size must stay at 60.
		pinch(main.ayatTable, 200, 400);
		assertEquals(60f, urdu.getTextSize(), 0.5f);
		pinch(main.ayatTable, 200, 400);
		assertEquals("a size past 80 px was applied", 60f, urdu.getTextSize(), 0.5f);

		// On the tafseer list a factor of 1.5 gives 30 px. Halving would then ask for 15 px, below
		// 20, so the size stays at 30.
		pinch(main.lowerList, 200, 300);
		assertEquals(30f, tafseer.getTextSize(), 0.5f);
		pinch(main.lowerList, 200, 100);
		assertEquals("a size under 20 px was applied", 30f, tafseer.getTextSize(), 0.5f);

		// A failed load leaves both lists without rows; a pinch on them must not fail.
		main.ayatAdapter.setAyats(null);
		main.ayatAdapter.notifyDataSetChanged();
		main.lowerAdapter.setAyats(null);
		main.lowerAdapter.notifyDataSetChanged();
		Host.settle();
		pinch(main.ayatTable, 200, 300);
		pinch(main.lowerList, 200, 300);
	}

	@Test
	public void draggingTheHandleResizesTheTafseerPanelWithinItsBounds() {
		MainActivity main = Host.start();
		RelativeLayout panel = (RelativeLayout) main.findViewById(R.id.tafseer_relavtive_layout);
		int height = panel.getLayoutParams().height;
		// The handle's move is measured from its centre, so half of its height enters every
		// change.
		int half = main.tafseerButton.getHeight() / 2;

		// A drag to y = -40 ends 40 plus half above the centre, and the panel grows by that
		// amount; with half = 10 it grows 50 px.
		drag(main.tafseerButton, -40);
		assertEquals(height + 40 + half, panel.getLayoutParams().height);
		// A drag down to 60 shrinks the panel by 60 minus half. A drag of 10000 would take it past
		// its lower bound, so it is refused.
		drag(main.tafseerButton, 60);
		assertEquals(height + 40 + half - 60 + half, panel.getLayoutParams().height);
		drag(main.tafseerButton, 10000);
		assertEquals("the panel shrank below its bound", height + 40 + half - 60 + half, panel.getLayoutParams().height);
	}

	@Test
	public void firstRunCopiesTheDatabaseAndRemovesOlderOnes() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		File folder = new File(Environment.getDataDirectory(), "data/" + context.getPackageName() + "/databases");
		folder.mkdirs();
		// Removing the current file forces the copy, and the three-byte kiman_v105.db is an older
		// file that the copy must remove.
		new File(folder, "kiman_v106.db").delete();
		File older = new File(folder, "kiman_v105.db");
		Files.write(older.toPath(), new byte[] { 1, 2, 3 });

		new DatabaseHelper(context);

		assertFalse(older.exists());
		try (InputStream asset = context.getAssets().open("kiman_v106.db")) {
			assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(new File(folder, "kiman_v106.db").toPath()));
		}
		// With kiman_v106.db present, the constructor must skip the copy and leave older files in
		// place.
		Files.write(older.toPath(), new byte[] { 1, 2, 3 });
		new DatabaseHelper(context);
		assertTrue("an older file was removed although the current one exists", older.exists());
		older.delete();
	}

	/** Two fingers on the view, spread from one span to another along x. */
	private static void pinch(View view, float from, float to) {
		// All events share one down time, as events of a single gesture must.
		long down = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f;
		float y = view.getHeight() / 2f;
		view.dispatchTouchEvent(event(down, MotionEvent.ACTION_DOWN, x, y, x, y, 1));
		// The pointer index shift marks pointer 1 as the one going down, with the two pointers
		// starting 20 px apart.
		view.dispatchTouchEvent(event(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 10, y, x + 10, y, 2));
		// The first move sets the span to from and the second sets it to to, so the gesture scales
		// the text by to divided by from.
		view.dispatchTouchEvent(event(down, MotionEvent.ACTION_MOVE, x - from / 2, y, x + from / 2, y, 2));
		view.dispatchTouchEvent(event(down, MotionEvent.ACTION_MOVE, x - to / 2, y, x + to / 2, y, 2));
		view.dispatchTouchEvent(event(down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - to / 2, y, x + to / 2, y, 2));
		view.dispatchTouchEvent(event(down, MotionEvent.ACTION_UP, x - to / 2, y, x - to / 2, y, 1));
		Host.settle();
	}

	/**
	 * Builds a finger event with one or two pointers; pointer 0 sits at (x0, y0) and pointer 1 at
	 * (x1, y1).
	 */
	private static MotionEvent event(long down, int action, float x0, float y0, float x1, float y1, int pointers) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
		for (int i = 0; i < pointers; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = i == 0 ? x0 : x1;
			coords[i].y = i == 0 ? y0 : y1;
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, pointers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	private static void drag(View handle, float y) {
		// x stays at 5, and y is in the handle's own coordinates, so a negative y lies above the
		// handle.
		handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, y, 0));
		handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, y, 0));
		Host.settle();
	}
}
