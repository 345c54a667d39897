/*
 * Acts as the OK button of the download-in-progress notice; it keeps the DownloadYesListener that
 * created it and does nothing when clicked.
 */
package com.telnero.kanzulimaan;

import android.content.DialogInterface;

/**
 * Button handler that does nothing. AlertDialog buttons dismiss the dialog on their own.
 */
class DownloadInProgressOkListener implements DialogInterface.OnClickListener{
	final DownloadYesListener yesListener;
	
	DownloadInProgressOkListener(DownloadYesListener yesListener)
	{	
		this.yesListener = yesListener;
		
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}


}
