/*
 * Click listener for the OK button of the success dialog that DownloadTask.showResult shows; a
 * click hides the shared progress bar registered in DownloadManager.
 */
package com.telnero.kanzulimaan;

import android.content.DialogInterface;
import android.view.View;

class DownloadOkListener implements DialogInterface.OnClickListener {
	final DownloadTask downloadTask;
	DownloadOkListener(DownloadTask downloadTask) {
		this.downloadTask = downloadTask;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		DownloadManager.getProgressBar().setVisibility(View.INVISIBLE);
	}
}
