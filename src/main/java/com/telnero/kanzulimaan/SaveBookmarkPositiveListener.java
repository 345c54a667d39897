/*
 * Save button handler for the bookmark dialog: it reaches the activity through the listener that
 * built the dialog and stores a bookmark with the typed title for the tapped ayat.
 */
package com.telnero.kanzulimaan;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

class SaveBookmarkPositiveListener implements DialogInterface.OnClickListener {
	final SaveBookmarkDialogListener dialog;
	 TextView titleView;
	
	SaveBookmarkPositiveListener(SaveBookmarkDialogListener dialog, final View view)
	{	this.dialog = dialog;
		// Looked up once, from the view the dialog displays, so onClick reads whatever the user
		// typed there.
		this.titleView = view.findViewById(R.id.bookmark_title);
	}
	
	@Override
    public void onClick(DialogInterface dialogInterface, 
        		int which) {
        	
        	// The bookmarked ayat is the adapter item at getTappedPosition(). The title is saved as
        	// typed, even when it is empty.
        	Ayat ayat = dialog.activity.ayatAdapter.getAyat(dialog.activity.getTappedPosition());
 
        	// Relies on SaveBookmarkDialogListener having opened readDatabase writable before
        	// showing this dialog; an existing bookmark for the ayat only gets its title replaced.
        	QueryHandler.saveBookmark(dialog.activity.readDatabase, titleView.getText()
        			.toString(), ayat.getAyatId(), ayat.getSurahId(), ayat.getParahId(), ayat.getAyatNumber());
 
        	Log.d("Ayat Id: " , ""+ayat.getAyatId());
 			Log.d("Surah Id: " , ""+ayat.getSurahId());
 			Log.d("Parah No: " , ""+ayat.getParahId());
 			Log.d("Ayat No: " , ""+ayat.getAyatNumber());
        }
}
