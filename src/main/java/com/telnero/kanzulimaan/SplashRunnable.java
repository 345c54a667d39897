/*
 * Leaves the splash screen: it starts MainActivity, then finishes the splash activity so Back does
 * not return to it.
 */
package com.telnero.kanzulimaan;

import android.content.Intent;

class SplashRunnable implements Runnable {
    final Splash splash;

    SplashRunnable(Splash splash) {
        this.splash = splash;
    }
    @Override
    public void run() {
        Intent intent = new Intent(splash, MainActivity.class);

        splash.startActivity(intent);
        splash.finish();
    }
}
