/*
 * Drives MainActivity's audio download and playback end to end under Robolectric. Each test starts
 * the app through Host, points baseUrl at a local HTTP server that returns zips from served, and
 * empties audio_download so that no surah starts out recorded. Downloads run on Host's paused
 * executor, so they stay in progress until Host.settle runs them. Playback runs on
 * ShadowMediaPlayer with every file lasting one second, so Host.later steps through the list.
 * Results are read from dialogs, the database, the surah folder and MainActivity's fields.
 */
package com.telnero.kanzulimaan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.sqlite.database.sqlite.SQLiteDatabase;

@RunWith(RobolectricTestRunner.class)
public class AudioTest {
	/** The zips the local audio server serves, by path. */
	private final Map<String, byte[]> served = new HashMap<String, byte[]>();
	private HttpServer server;
	private MainActivity main;
	private SQLiteDatabase database;

	@Before
	public void startAppAndServer() throws IOException {
		// Port 0 lets the system choose a free port, which is read back when baseUrl is built.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = served.get(exchange.getRequestURI().getPath());
			// A path missing from served gets a 404 with length -1, meaning no body; any other
			// path gets a 200 with the exact byte count.
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) {
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		server.start();
		main = Host.start();
		// DownloadYesListener appends the surah number and ".zip" to this URL, so surah 2 is
		// fetched from /2.zip.
		main.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		database = DatabaseManager.getInstance(main).getWritableDatabase();
		// With the table empty, the first press on play offers a download instead of playing.
		database.delete("audio_download", null, null);
		// Every data source reports a 1000 ms duration, which is why one second of Host.later
		// moves playback on to the next file.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// A call in a state the player refuses throws, as on a device.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void yesDownloadsTheSurahsAudioOnceAndRecordsIt() throws IOException {
		// Row 3 of the opening list is surah 2, ayat 1, so the file requested is 2.zip.
		served.put("/2.zip", zip("002001.mp3", "002002.mp3"));
		Host.tap(main.ayatTable, 3);

		AlertDialog offer = pressPlay();
		assertEquals("Do you wish to download the Audio of selected Surah?", shadowOf(offer).getMessage());
		// Answering No must close the offer without starting anything, so the next two presses
		// each get a fresh offer.
		answer(offer, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(offer.isShowing());

		answer(pressPlay(), AlertDialog.BUTTON_POSITIVE);
		// The first Yes queued a task that the paused executor has not run yet, so its status is
		// RUNNING and this second Yes gets the notice.
		answer(pressPlay(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("A download is still in progress...", shadowOf(latestDialog()).getMessage());
		Host.settle();

		// The expected text must match the app's message character for character.
		assertEquals("Audio Downlaod Completed Succesfully! Now you can listen it.", shadowOf(latestDialog()).getMessage());
		assertTrue(QueryHandler.isSurahDownloaded(database, 2));
		assertEquals("002002.mp3", new String(Files.readAllBytes(new File(folder(2), "002002.mp3").toPath())));
		assertFalse("the zip was left behind", new File(folder(2), "2.zip").exists());
		assertTrue("the unpacking did not add to the progress", ((ProgressBar) main.findViewById(R.id.downloadProgress)).getProgress() > 50);
	}

	@Test
	public void aFailedOrUnreachableServerOrACutArchiveEndsInTheErrorDialogAndRecordsNothing() throws IOException {
		byte[] archive = zip("002001.mp3", "002002.mp3");
		// Half of a valid archive reaches the app as a 200 response whose body cannot be fully
		// unpacked.
		served.put("/2.zip", Arrays.copyOf(archive, archive.length / 2));
		Host.tap(main.ayatTable, 3);
		answer(pressPlay(), AlertDialog.BUTTON_POSITIVE);
		Host.settle();
		assertEquals("a cut archive was reported as downloaded", "Error", shadowOf(latestDialog()).getTitle());

		// With nothing served, the same request now gets a 404.
		served.clear();
		answer(pressPlay(), AlertDialog.BUTTON_POSITIVE);
		Host.settle();
		assertEquals("Error", shadowOf(latestDialog()).getTitle());

		// Nothing is expected to listen on loopback port 1, so this third request fails to
		// connect.
		main.baseUrl = "http://127.0.0.1:1/";
		answer(pressPlay(), AlertDialog.BUTTON_POSITIVE);
		Host.settle();
		assertEquals("Error", shadowOf(latestDialog()).getTitle());
		// None of the three failures may leave surah 2 recorded as downloaded.
		assertFalse(QueryHandler.isSurahDownloaded(database, 2));
	}

	@Test
	public void aZipEntryOutsideTheSurahsFolderIsRefused() throws IOException {
		// The second entry's path climbs two levels out of the surah folder, yet the first entry
		// must still be written.
		served.put("/2.zip", zip("002001.mp3", "../../escaped.mp3"));
		Host.tap(main.ayatTable, 3);
		answer(pressPlay(), AlertDialog.BUTTON_POSITIVE);
		Host.settle();

		assertTrue(new File(folder(2), "002001.mp3").exists());
		// Starting from data/<package>/2, this path would land two levels up, in the data folder.
		assertFalse(new File(folder(2), "../../escaped.mp3").exists());
	}

	@Test
	public void playPlaysFromTheTappedAyatToTheEndOfTheList() throws IOException {
		// The helper puts the files in place and sets the flag, so the press plays at once with no
		// offer.
		downloaded(2, "002001.mp3", "002002.mp3");
		Host.tap(main.ayatTable, 3);

		pressPlay();
		// Playback starts at the tapped ayat's file and disables the surah spinner while it plays.
		assertPlaying("002001.mp3");
		assertFalse(main.surahSpinner.isEnabled());
		Host.later(Duration.ofSeconds(1));
		assertPlaying("002002.mp3");
		// Once the last file's second has passed the list is finished, and the player state,
		// spinners and button are reset.
		Host.later(Duration.ofSeconds(1));

		assertFalse(main.audioPlaying);
		assertTrue(main.surahSpinner.isEnabled());
		assertTrue(main.paraSpinner.isEnabled());
		assertFalse(main.playButton.isSelected());
		// A focus loss that arrives after playback has ended must leave the spinners enabled.
		focus().onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
		assertTrue(main.surahSpinner.isEnabled());
	}

	@Test
	public void anAyatWhoseFileIsMissingStopsPlaybackQuietly() throws IOException {
		downloaded(2, "002001.mp3");
		// Setting 002002.mp3 as a data source now throws, which is the failure the app meets on
		// the second ayat.
		ShadowMediaPlayer.addException(DataSource.toDataSource(new File(folder(2), "002002.mp3").getPath()), new IOException("missing"));
		Host.tap(main.ayatTable, 3);

		pressPlay();
		// After the first file's second, the move to the missing file fails and nothing plays.
		Host.later(Duration.ofSeconds(1));
		assertFalse(main.mediaPlayer.isPlaying());
		// Pressing play again in that state must leave playback off and the spinners usable.
		pressPlay();
		assertFalse(main.audioPlaying);
		assertTrue(main.surahSpinner.isEnabled());
	}

	@Test
	public void pressingAgainOrLosingAudioFocusStopsOrPausesPlayback() throws IOException {
		downloaded(2, "002001.mp3", "002002.mp3");
		Host.tap(main.ayatTable, 3);
		pressPlay();
		// A second press stops playback and releases the player, which ShadowMediaPlayer reports
		// as the END state.
		pressPlay();
		assertFalse(main.audioPlaying);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(main.mediaPlayer).getState());
		assertTrue(main.surahSpinner.isEnabled());

		pressPlay();
		AudioManager.OnAudioFocusChangeListener focus = focus();
		// A transient loss pauses playback and gives the spinners back, a gain resumes playback
		// and disables them, and a full loss releases the player.
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
		assertFalse(main.mediaPlayer.isPlaying());
		assertTrue(main.surahSpinner.isEnabled());
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		assertTrue(main.mediaPlayer.isPlaying());
		assertFalse(main.surahSpinner.isEnabled());
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(main.mediaPlayer).getState());
		assertTrue(main.surahSpinner.isEnabled());
		assertFalse("still marked as playing", main.audioPlaying);
		assertFalse(main.playButton.isSelected());
	}

	@Test
	public void whileAudioPlaysTheOtherScreensFirstAskToStopIt() throws IOException {
		downloaded(2, "002001.mp3", "002002.mp3");
		Host.tap(main.ayatTable, 3);
		// Each handler stands for the button that opens another screen, and opened gives the
		// activity each one should start. It is null for saveBookmark, which shows a dialog
		// instead.
		View.OnClickListener[] handlers = { main::launchHelp, main::launchSearch, main::saveBookmark, main::showBookmark };
		Class<?>[] opened = { HelpActivity.class, SearchScreen.class, null, Bookmarks.class };

		for (int i = 0; i < handlers.length; i++) {
			pressPlay();
			handlers[i].onClick(null);
			AlertDialog ask = latestDialog();
			assertEquals("Do you want to stop the audio playback?", shadowOf(ask).getMessage());
			// Answering No must keep the audio playing and open nothing.
			answer(ask, AlertDialog.BUTTON_NEGATIVE);
			assertTrue(main.mediaPlayer.isPlaying());

			handlers[i].onClick(null);
			// Answering Yes stops and releases the player, then carries on with what the handler
			// was asked to do.
			answer(latestDialog(), AlertDialog.BUTTON_POSITIVE);
			Host.settle();
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(main.mediaPlayer).getState());
			assertFalse(main.audioPlaying);
			assertTrue(main.surahSpinner.isEnabled());
			if (opened[i] == null) {
				assertNotNull("no bookmark dialog", latestDialog().findViewById(R.id.bookmark_title));
			} else {
				assertEquals(opened[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
			}
		}
	}

	@Test
	public void theDownloadFlagIsInsertedOnceAndUpdated() {
		assertFalse(QueryHandler.isSurahDownloaded(database, 3));
		QueryHandler.updateAudioDownloaded(database, 3, 1);
		assertTrue(QueryHandler.isSurahDownloaded(database, 3));
		QueryHandler.updateAudioDownloaded(database, 3, 0);
		assertFalse(QueryHandler.isSurahDownloaded(database, 3));
		// Both updates must act on a single row, not insert a second row for surah 3.
		assertEquals(1, database.rawQuery("SELECT * FROM audio_download WHERE surahId = 3", null).getCount());
	}

	/**
	 * Touches the play button as a finger does and returns the latest dialog; a download it starts
	 * waits for Host.settle.
	 */
	private AlertDialog pressPlay() {
		// Both events fall inside the button at (5, 5). Idling the looper lets the handler's
		// dialog or playback begin before the latest dialog is read.
		main.playButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		main.playButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
		shadowOf(main.getMainLooper()).idle();
		return latestDialog();
	}

	/** Presses a dialog's button; its listener runs on the main looper. */
	private void answer(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(main.getMainLooper()).idle();
	}

	private AudioManager.OnAudioFocusChangeListener focus() {
		// Reads the listener from the last focus request, so it exists only after a press has
		// started playback.
		return shadowOf((AudioManager) main.getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest().listener;
	}

	private static AlertDialog latestDialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private void assertPlaying(String file) {
		assertTrue(main.mediaPlayer.isPlaying());
		assertEquals(DataSource.toDataSource(new File(folder(2), file).getPath()), shadowOf(main.mediaPlayer).getDataSource());
	}

	private File folder(int surah) {
		// Downloads are unpacked into a folder named after the surah number, under the app's data
		// folder.
		return new File(Environment.getDataDirectory(), "data/" + main.getPackageName() + "/" + surah);
	}

	/** A surah whose files are in place and recorded, as a download leaves it. */
	private void downloaded(int surah, String... files) throws IOException {
		folder(surah).mkdirs();
		for (String file : files) {
			// Each file holds its own name, the same content zip gives, so reads can compare text
			// directly.
			Files.write(new File(folder(surah), file).toPath(), file.getBytes());
		}
		// Marks the surah as downloaded, so a press on play skips the offer.
		QueryHandler.updateAudioDownloaded(database, surah, 1);
	}

	/** A zip whose entries hold their own names. */
	private static byte[] zip(String... entries) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			for (String entry : entries) {
				zip.putNextEntry(new ZipEntry(entry));
				// Writing the name as the body lets a test check an unpacked file by reading its
				// text back, as with 002002.mp3.
				zip.write(entry.getBytes());
			}
		}
		return bytes.toByteArray();
	}
}
