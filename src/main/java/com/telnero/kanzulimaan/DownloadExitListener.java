/*
 * Click listener for the Exit button of the dialog that DownloadTask.showResult shows when a
 * download returns error; it keeps a reference to that task.
 */
package com.telnero.kanzulimaan;

import android.content.DialogInterface;

class DownloadExitListener implements DialogInterface.OnClickListener {
	final DownloadTask downloadTask;
	DownloadExitListener(DownloadTask downloadTask) {
		this.downloadTask = downloadTask;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
