/*
 * Dialog button listener that keeps a reference to the MainActivity that created it.
 */
package com.telnero.kanzulimaan;

import android.content.DialogInterface;

class DownloadNoListener implements DialogInterface.OnClickListener {
		final MainActivity activity;
		DownloadNoListener(MainActivity activity){
			this.activity=activity;
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			
		}
	}
