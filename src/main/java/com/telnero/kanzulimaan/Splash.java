/*
 * Shows the splash layout and posts SplashRunnable to run two seconds later on the main thread.
 */
package com.telnero.kanzulimaan;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * The launcher: shows the splash layout, then SplashRunnable opens MainActivity.
 */
public class Splash extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		// Tests get past this 2000 ms delay by calling Host.later with three seconds.
		new Handler().postDelayed(new SplashRunnable(this), 2000);
	}
}
