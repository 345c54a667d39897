/*
 * Dialog button listener for the bookmarks dialog that stores the activity and ignores the click.
 */
package com.telnero.kanzulimaan;

import android.content.DialogInterface;

class NoOpBookmarksDialogListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	
	NoOpBookmarksDialogListener(MainActivity activity) { this.activity = activity; }
	
	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
