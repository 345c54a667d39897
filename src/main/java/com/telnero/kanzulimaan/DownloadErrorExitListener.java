/*
 * Click listener for the Exit button of the dialog that DownloadTask.showResult shows when the
 * result is neither error nor success; it keeps a reference to that task.
 */
package com.telnero.kanzulimaan;

import android.content.DialogInterface;

class DownloadErrorExitListener implements DialogInterface.OnClickListener {
	final DownloadTask downloadTask;
	DownloadErrorExitListener(DownloadTask downloadTask) {
		this.downloadTask = downloadTask;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
