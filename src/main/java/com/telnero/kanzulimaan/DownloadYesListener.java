/*
 * Handles the Yes answer to the audio download offer by starting a DownloadTask for the current
 * surah, unless the task DownloadManager holds is still running, in which case it shows a notice
 * instead. The new task is stored on the activity and in DownloadManager, and the next Yes reads
 * it from DownloadManager.
 */
package com.telnero.kanzulimaan;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;

class DownloadYesListener implements DialogInterface.OnClickListener {
		final MainActivity activity;
		DownloadYesListener(MainActivity activity){
			this.activity=activity;
		}
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// A new download starts only when no task exists or the last one is FINISHED or
			// PENDING. Otherwise a notice is shown.
			if(DownloadManager.getDownloadTask()!=null&&(DownloadManager.getDownloadTask().getStatus()!=AsyncTask.Status.FINISHED&&DownloadManager.getDownloadTask().getStatus()!=AsyncTask.Status.PENDING)){
				AlertDialog notice = new AlertDialog.Builder(activity).create();
				notice.setTitle("Download");
				notice.setMessage("A download is still in progress...");
				notice.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DownloadInProgressOkListener(this));
				notice.show();
			}
			else{
		    activity.downloadTask=new DownloadTask(activity);
			// The arguments must be a String[] of URL and surah number, in the order DownloadTask
			// reads args[0] and args[1].
			activity.downloadTask.execute(new String[]{activity.baseUrl+activity.getSurahNumber()+".zip",activity.getSurahNumber()+""});
			// Registering the task here is what sends a second Yes, pressed during this download,
			// into the notice branch.
			DownloadManager.setDownloadTask(activity.downloadTask);
			}
		}
	}
