/*
 * Downloads a zip of surah audio from a URL on a background thread and unpacks it into a folder
 * named after the surah number under the app's data directory. onPreExecute runs on the UI thread:
 * it opens the writable database and shows the DownloadManager progress bar. doInBackground calls
 * downloadFile, which fills the first half of the bar while downloading and passes its last
 * percent to unzip for the second half. onPostExecute hands the "success" or "error" string to
 * showResult, which hides the bar, records a successful download and shows a result dialog.
 */
package com.telnero.kanzulimaan;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.sqlite.database.sqlite.SQLiteDatabase;

class DownloadTask extends AsyncTask {
	private ProgressBar progressBar;
	private String zipFileName,targetDir;
	private Context context;
	private SQLiteDatabase database;
	private int surahNumber;
	/**
	 * Value passed with the surah number to QueryHandler.updateAudioDownloaded after a successful
	 * download.
	 */
	private static int audioSetFlag=1;
	public DownloadTask(Context screen) {
		context=screen;
	}

	/**
	 * Resolves a zip entry name against the extraction folder and rejects any entry whose
	 * canonical path falls outside it, such as one named ../x. Canonical paths resolve .. and
	 * symbolic links before the check. The separator is appended before startsWith so that a
	 * sibling such as /a/10 is not accepted as inside /a/1.
	 */
	private static File entryFile(String _zipLocation, String fileName) throws IOException {
		File baseDir = new File(_zipLocation).getCanonicalFile();
		File target = new File(_zipLocation + "/" + fileName).getCanonicalFile();
		if (!target.equals(baseDir) && !target.getPath().startsWith(baseDir.getPath() + File.separator)) {
			throw new IOException("Zip entry outside target directory: " + fileName);
		}
		return target;
	}

	/**
	 * Extracts each entry of the zip into _zipLocation and then deletes the zip. It returns false
	 * on any IOException and otherwise returns the result of the delete. Progress starts at
	 * percentEarlier and adds half of the unpacked share: with fileSize 1000, percentEarlier 50
	 * and 500 bytes unpacked, the bar shows 500*100/1000/2+50 = 75.
	 */
	private boolean unzip(String _zipLocation, String _zipFile, int percentEarlier) {
		try {
			String zipFolderName=_zipFile.substring(0, _zipFile.length()-5);
			Log.d("ZIP_REACHED","Reached Unzip Function");
			FileInputStream fin = new FileInputStream(_zipLocation+"/"+_zipFile);
			ZipInputStream zin = new ZipInputStream(new BufferedInputStream(fin));
			// available() on a freshly opened FileInputStream gives the bytes left in the local
			// file, and that figure is the total for the progress calculation.
			int fileSize=fin.available();
			Log.d("UNPACK_SIZE",fileSize+"");
			int sizeUnpacked=0;
			ZipEntry ze=null;
			byte buf[]=new byte[1000];
		    // getNextEntry returns null after the last entry, which ends the loop; directory
		    // entries are only created, and file entries are streamed out.
		    while ((ze = zin.getNextEntry()) !=null) {
		     String fileName=ze.getName();
		     if(ze.isDirectory()){
		    	 File directory=entryFile(_zipLocation, fileName);
		    	 directory.mkdirs();
		    	 Log.d("ZIP_DIR","Dir Name: "+fileName);
		    	 Log.d("UNZIP_PATH","Path: "+_zipLocation);
		     }
		     else{ 
		    	 File folder=new File(_zipLocation);
		    	 Log.d("ZIP_CREATE_FOLDER",	"Folder.Create");
				 folder.mkdir();
				 Log.d("ZIP","PATH :: "+_zipLocation+"/ Folder Name :: "+zipFolderName+"/ FILENAME :: "+fileName);
		    	 FileOutputStream fout = new FileOutputStream(entryFile(_zipLocation, fileName));
		    	 Log.d("ZIP_OUTPUT","Output Stream Created");
				int c=0;
				while((c=zin.read(buf))!=-1){
					sizeUnpacked+=c;
					// 100L makes the product a long, so a large byte count cannot overflow int
					// before the division.
					DownloadManager.getProgressBar().setProgress((int) ((sizeUnpacked*100L/fileSize)/2+percentEarlier));	
					fout.write(buf,0,c);
					Log.d("ZIP_FILENAME","File Name: "+fileName);
					Log.d("UNZIP_PATH","Path: "+_zipLocation);
				}
				folder.setReadable(true); 
				fout.close();
			zin.closeEntry();
		    }

		   }
		   zin.close();
		  } catch (IOException e) {
			e.printStackTrace();
			return false;
		} 
		// Reached only when every entry was written; a failed delete of the zip also counts as
		// failure.
		File deleteZip=new File(_zipLocation+"/"+_zipFile);
		return deleteZip.delete();
	}
	
	/**
	 * args[0] is the URL and args[1] is the surah number as text, which names both the folder and
	 * the zip. A non-numeric args[1] makes parseInt throw, and the catch below turns that into
	 * "error".
	 */
	protected String downloadFile(String... args) {
		try {
			// Environment.getDataDirectory() is /data, so the target is the surah folder inside
			// the app's private /data/data/<package> directory.
			targetDir=Environment.getDataDirectory()+"/data/"+context.getPackageName()+"/"+args[1];
			zipFileName=args[1]+".zip";
			surahNumber=Integer.parseInt(args[1]);
			File targetDirFile = new File(targetDir);
			if(!targetDirFile.exists()){
				targetDirFile.mkdirs();
			}
			File fileToDownload = new File(targetDirFile, zipFileName);
			if(fileToDownload.exists()){
				fileToDownload.delete();
			}
			
			Log.e("ANDRO CONNECT FILE:::", args[0]);
			URL url = new URL(args[0]);
			
			// This connection only supplies the content length; the body is read through a second
			// request that url.openStream() opens.
			URLConnection urlCon = url.openConnection();
			urlCon.setRequestProperty("Connection", "keep-alive");
			urlCon.connect();
			
			Log.d("ANDRO_CONNECT", "Connection Opened");
			
			// this will be useful so that you can show a typical 0-100% progress
	        // bar
	        int metaDataSize = urlCon.getContentLength();
			Log.d("ANDRO_ASYNC", "Length of file: " + metaDataSize);
			long total = 0;
			int count=0;
			int percentEarlier = 0;
			
			byte data[] = new byte[1024*5];
			InputStream input = new BufferedInputStream(url.openStream());
			FileOutputStream fOutStream = new FileOutputStream(fileToDownload);
			
			while ((count = input.read(data)) != -1) {
				total += count;
				// The download fills 0 to 50 percent: with metaDataSize 2000 and total 1000, the
				// bar shows 1000*100/2000/2 = 25. Because total is a long, the product cannot
				// overflow int.
				DownloadManager.getProgressBar().setProgress((int) ((total * 100 / metaDataSize)/2));
				Log.d("ANDRO_PROG", "Progress Set: "+(int) ((total * 100 / metaDataSize)/2));
				// The last value reached, 50 for a complete download of known length, becomes
				// unzip's starting point.
				percentEarlier=(int) ((total * 100 / metaDataSize)/2);
				fOutStream.write(data, 0, count);
				Log.d("ZIP_DIR_DLOAD","Dir Name: "+targetDirFile);
				Log.d("ZIP_NAME","Name: "+zipFileName);
			}
			// The file is flushed and closed before unzip opens it again for reading.
			fOutStream.flush();
			fOutStream.close();
			input.close();
			// A zip that can't be unpacked whole is a failed download.
			if(!unzip(targetDir, zipFileName, percentEarlier)){
				return "error";
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "error";
		}
		return "success";
	}
	
	/**
	 * Runs on the UI thread through onPostExecute. Each branch hides the progress bar and shows an
	 * AlertDialog on DownloadManager's activity. Only "success" writes to the database, using the
	 * database opened in onPreExecute and the surah number set in downloadFile.
	 */
	protected void showResult(String result) {
		super.onPostExecute(result);
		if(result.equalsIgnoreCase("error")){
			DownloadManager.getProgressBar().setVisibility(View.INVISIBLE);
			AlertDialog dialog = new AlertDialog.Builder(DownloadManager.getActivity()).create();
			dialog.setTitle("Error");
			dialog.setMessage("Unable to connect to the internet. Please check your Internet Connectivity and try again.");
			dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Exit", new DownloadExitListener(this));
			dialog.show();
		}
		else if(result.equalsIgnoreCase("success")){
			Log.d("DOWNLOAD_STATUS",result);
			DownloadManager.getProgressBar().setVisibility(View.INVISIBLE);
			QueryHandler.updateAudioDownloaded(database, surahNumber,audioSetFlag);
			AlertDialog dialog = new AlertDialog.Builder(DownloadManager.getActivity()).create();
			dialog.setTitle("Success");
			dialog.setMessage("Audio Downlaod Completed Succesfully! Now you can listen it.");
			dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DownloadOkListener(this));
			dialog.show();
		}
		else{
			// Any other result string gets the same error text, but with a positive Exit button
			// and its own listener.
			DownloadManager.getProgressBar().setVisibility(View.INVISIBLE);
			AlertDialog dialog = new AlertDialog.Builder(DownloadManager.getActivity()).create();
			dialog.setTitle("Error");
			dialog.setMessage("Unable to connect to the internet. Please check your Internet Connectivity and try again.");
			dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Exit", new DownloadErrorExitListener(this));
			dialog.show();
		}
	}
	
	@Override
	protected Object doInBackground(Object... data) {
		// execute must be given a String[] (URL, then surah number), as DownloadYesListener does,
		// or this cast fails.
		return downloadFile((String[])data);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		showResult((String)result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Opened on the UI thread before the background work starts, and kept for the update that
		// showResult makes afterwards.
		database=DatabaseManager.getInstance(context).getWritableDatabase();
		progressBar=DownloadManager.getProgressBar();
		DownloadManager.getProgressBar().setVisibility(View.VISIBLE);
	}
	

}
