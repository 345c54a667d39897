/*
 * Runs the app's startup and its background work under Robolectric's paused looper. start replaces
 * AsyncTask's executor with the PausedExecutorService held in background, so tasks wait in a queue
 * until settle or later runs them; start must therefore come before any other Host call.
 * Activities are opened from intents as the system would open them, and each action is followed by
 * settle so that assertions see finished work.
 */
package com.telnero.kanzulimaan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import dalvik.system.CloseGuard;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Does the host's part under Robolectric: starts the manifest's launcher activity, lets the splash
 * delay pass, starts the activity it asked for, and runs the background tasks.
 */
final class Host {
	static PausedExecutorService background;

	static MainActivity start() {
		// The app leaves its cursors to the collector; the platform's warnings about it only hide the output.
		CloseGuard.setEnabled(false);
		background = new PausedExecutorService();
		// From this point on, AsyncTask work runs only when runAll is called.
		ShadowPausedAsyncTask.overrideExecutor(background);
		Context context = RuntimeEnvironment.getApplication();
		Activity splash = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
		// Three seconds is longer than Splash's 2000 ms delay before it starts MainActivity.
		later(Duration.ofSeconds(3));
		return (MainActivity) open(shadowOf(splash).getNextStartedActivity());
	}

	/** Builds and shows the activity an intent names, then lets its work finish. */
	static Activity open(Intent intent) {
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			// setup takes the activity through create, start, resume and visible, so its views
			// exist before settle runs.
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			settle();
			return activity;
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs the queued background tasks and the main looper until neither has work left. */
	static void settle() {
		do {
			shadowOf(Looper.getMainLooper()).idle();
		} while (background.runAll() > 0);
	}

	static void later(Duration time) {
		// Moves the clock forward for delayed posts, then finishes any work those posts started.
		shadowOf(Looper.getMainLooper()).idleFor(time);
		settle();
	}

	/** Brings the row to the top of the list and taps it. */
	static void tap(ListView list, int position) {
		// Scrolling the row to the top makes it child 0, so its view is the one passed to the
		// click.
		list.setSelection(position);
		settle();
		list.performItemClick(list.getChildAt(0), position, list.getItemIdAtPosition(position));
		settle();
	}
}
