/*
 * Opens the save-bookmark dialog. It first stops and releases the shared media player and resets
 * the play controls, then inflates bookmark_dialog and attaches the Save and Cancel handlers.
 */
package com.telnero.kanzulimaan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

class SaveBookmarkDialogListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	
	SaveBookmarkDialogListener(MainActivity activity){ this.activity = activity; }
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.mediaPlayer.stop();
		activity.mediaPlayer.release();
		activity.audioPlaying = false;
		activity.playButton.setSelected(false);
		activity.enableSpinners();
		
		AlertDialog.Builder saveBookmarkDialogBuilder = 
		 		new AlertDialog.Builder(activity);
		View v = ((LayoutInflater) activity.getBaseContext().getSystemService(
		 				Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bookmark_dialog,
		 						null);
		// readDatabase is replaced with a writable handle here because
		// SaveBookmarkPositiveListener later writes the bookmark through it.
		activity.readDatabase = DatabaseManager.getInstance(activity).getWritableDatabase();
		 
		saveBookmarkDialogBuilder.setTitle("Save Bookmark");
		// The inflated view is passed so that the Save handler can find the title field in the
		// same view the dialog shows.
		saveBookmarkDialogBuilder.setPositiveButton("Save", new SaveBookmarkPositiveListener(this, v));
	 			
	 	saveBookmarkDialogBuilder.setNegativeButton("Cancel", new SaveBookmarkCancelListener(this));
		saveBookmarkDialogBuilder.setView(v);
		 
		saveBookmarkDialogBuilder.show();
	}

}
