/*
 * Cancel button handler for the save-bookmark dialog; its click does nothing, so no bookmark is
 * written.
 */
package com.telnero.kanzulimaan;

import android.content.DialogInterface;

class SaveBookmarkCancelListener implements DialogInterface.OnClickListener {
	final SaveBookmarkDialogListener dialog;
	
	SaveBookmarkCancelListener(SaveBookmarkDialogListener dialog){ this.dialog = dialog; }
	
	@Override
    public void onClick(DialogInterface dialogInterface, 
        		int which) {
        }
}
