/*
 * Static holder that lets download code reach the current Activity, its ProgressBar and the
 * DownloadTask without passing them around. DownloadTask reads the activity and the progress bar
 * from here, so setActivity and setProgressBar must be called before a task runs or shows its
 * result.
 */
package com.telnero.kanzulimaan;

import android.app.Activity;
import android.widget.ProgressBar;

public class DownloadManager{
	private static DownloadTask downloadTask;
	private static Activity activity;
	private static Class targetClass;
	private static ProgressBar progressBar;
	public static Activity getActivity(){
		return activity;
	}
	public static void setActivity(Activity input){
		activity=input;
	}
	public static void setProgressBar(ProgressBar progBar){
		progressBar=progBar;
	}
	public static void setDownloadTask(DownloadTask input){
		downloadTask=input;
	}
	
	public static void setTargetClass(Class input){
		targetClass=input;
	}
	
	public static ProgressBar getProgressBar(){
		return progressBar;
	}
	
	public static DownloadTask getDownloadTask(){
		return downloadTask;
	}
}
