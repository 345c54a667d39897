/*
 * Main reading screen: ayat rows in an upper list and tafseer rows in a lower list, chosen through
 * a surah spinner and a para spinner, with pinch zoom, per-ayat audio and links to help, search
 * and bookmarks. onCreate opens the database, registers with DownloadManager, builds the lists and
 * spinners, then loads para 1. Many listener, runnable and task classes are constructed with this
 * activity, whose fields and accessors hold the shared state such as the current surah and ayat
 * numbers, list position and audioPlaying. Actions that open another screen or dialog first ask to
 * stop playback while the player is playing.
 */
package com.telnero.kanzulimaan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;

import org.sqlite.database.sqlite.SQLiteDatabase;
import org.sqlite.database.sqlite.SQLiteGlobal;

public class MainActivity extends Activity {

	ListView ayatTable = null;
	ListView lowerList = null; 
	NDSpinner surahSpinner = null;
	NDSpinner paraSpinner = null;
	DatabaseHelper databaseHelper; 
	AyatLoadTask ayatLoadTask;
	ScaleTextTask ayatScaleTask;
	FontSizeTask lowerScaleTask;
	private ParaSpinnerAdapter paraAdapter;
	SQLiteDatabase writeDatabase=null;
	SQLiteDatabase readDatabase;
	MediaPlayer mediaPlayer;
	private SurahSpinnerAdapter surahAdapter;
	ScaleGestureDetector ayatZoomDetector;
	ScaleGestureDetector lowerZoomDetector;
	private int ayatNumber;
	AyatAdapter ayatAdapter;
	private int tappedPosition;
	/**
	 * Set to true by showDock just before it schedules the dock to hide.
	 */
	boolean dockVisible=false;
	private int surahNumber;
	private int ayatsLeft;
	TafseerAdapter lowerAdapter;
	/**
	 * searchRequestCode 0 and result code 10 must both match for onActivityResult to treat a reply
	 * as a search result.
	 */
	int searchRequestCode=0;
	private int searchResultCode=10;
	private int ayatId;
	private int listPosition;
	int bookmarkRequestCode=1;
	/**
	 * Equals the result code Bookmarks sets in returnSelectedBookmark; bookmark replies are
	 * recognised by this value alone.
	 */
	private int bookmarkResultCode=11;
	private ProgressBar downloadProgress;
	DownloadTask downloadTask;
	ImageButton playButton;
	AudioManager audioManager;
	/**
	 * Set by playAudio when a track starts and cleared when it is stopped; the gated actions test
	 * it together with MediaPlayer.isPlaying().
	 */
	boolean audioPlaying=false;
	/**
	 * loadParah and loadSurah set these two flags as opposites, recording which kind of listing
	 * the ayat list shows.
	 */
	boolean parahMode=false;
	boolean surahMode=false;
	String baseUrl="http://www.quran-publisher.example/alquran-mobile/";
	int pendingPosition=0;
	ImageButton tafseerButton;
	private int audioResId=0;
	private int pendingSurah=0;
	private int rowCount;
	
	AdapterView.OnItemSelectedListener parahSelectedListener=new ParahSpinnerListener(this);
	
	AdapterView.OnItemSelectedListener surahSelectedListener=new SurahSelectedListener(this);
	
	/**
	 * Resizes only the rows currently attached to the lower list, each of which must be a
	 * TextView; the size is in pixels, not sp.
	 */
	void setLowerTextSize(float size){ 
		ListView listview = findViewById(R.id.lowerList);
		for( int i = 0; i < listview.getChildCount(); i++) {
	         ((TextView) listview.getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	    }
	}
	
	/**
	 * Walks three levels of each visible ayat row: a RelativeLayout holding LinearLayouts holding
	 * TextViews. A child of any other type at those levels makes the cast throw, and rows off
	 * screen are left as they were.
	 */
	void setAyatTextSize(float fontSize) {
	    for(int index=0;index<ayatTable.getChildCount();index++){
	        RelativeLayout parent=(RelativeLayout) ayatTable.getChildAt(index);
	        for(int i = 0; i < parent.getChildCount(); i++) {
	        	LinearLayout innerParent = (LinearLayout) parent.getChildAt(i);
	        	for(int j=0;j<innerParent.getChildCount();j++){
	        		((TextView) innerParent.getChildAt(j)).setTextSize(
		                    TypedValue.COMPLEX_UNIT_PX, fontSize);
	        	}
	        }
	    }
	}
	
	/**
	 * Attaches an adapter over an empty list and gives the scroll, touch and click listeners this
	 * activity.
	 */
	private void initAyatTable(){
		ayatTable=findViewById(R.id.ayaatTable);
		ayatAdapter=new AyatAdapter(new ArrayList(),this);
		ayatTable.setAdapter(ayatAdapter);
		ayatTable.setOnScrollListener(new AyatScrollListener(this));
		ayatTable.setOnTouchListener(new UpperTouchListener(this));
		ayatTable.setOnItemClickListener(new AyatItemClickListener(this));
	}
	
	/**
	 * Takes the 0-based spinner position while the query wants a 1-based number, so position 0
	 * loads surah 1. The cursor is opened on the calling thread and then handed to ayatLoadTask on
	 * the thread pool. Setting both adapters again makes each list start from its first row.
	 */
	final void loadSurah(int index){
		parahMode=false;
		surahMode=true;
	    Log.d("Loaded With Surah", "TRUE");
		// An AsyncTask instance runs only once, so ayatLoadTask must hold a new AyatLoadTask
		// before each load after the first; otherwise executeOnExecutor throws
		// IllegalStateException.
		ayatLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Cursor[] { QueryHandler.getAyaatBySurah(databaseHelper.getWritableDatabase(),index+1) });
		ayatTable.setAdapter(ayatAdapter);
		lowerList.setAdapter(lowerAdapter);
	}
	
	private void initLowerList(){
		lowerList=findViewById(R.id.lowerList);
		lowerAdapter=new TafseerAdapter(new ArrayList(),this);
		lowerList.setAdapter(lowerAdapter);
		lowerList.setOnTouchListener(new LowerTouchListener(this));
		lowerList.setOnScrollListener(new LowerScrollListener(this));
	}
	
	/**
	 * Same steps as loadSurah but by para, setting parahMode instead; onCreate calls it with 0,
	 * which loads para 1.
	 */
	final void loadParah(int index){
		parahMode=true;
		surahMode=false;
		Log.d("Loaded With Parah", "TRUE");
		ayatLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Cursor[] { QueryHandler.getAyaatByPara(databaseHelper.getWritableDatabase(), index+1) });
		ayatTable.setAdapter(ayatAdapter);
		lowerList.setAdapter(lowerAdapter);
	}
	
	/**
	 * surahSpinner holds surah names and places. onActivityResult relies on this when it selects a
	 * surahId on it. The posted runnable runs once the spinner is attached to the window.
	 */
	private void initSurahSpinner(){
		surahAdapter = new SurahSpinnerAdapter(QueryHandler.getSurahNames(databaseHelper.getWritableDatabase()),QueryHandler.getSurahPlaces(writeDatabase),this);
		surahSpinner=findViewById(R.id.parahBox);
		surahAdapter.setDropDownViewResource(R.layout.dropdown_row);
		surahSpinner.setAdapter(surahAdapter);
		surahSpinner.post(new SurahSpinnerPostRunnable(this));
	}
	
	/**
	 * paraSpinner holds the para names. If opening the database failed in onCreate, writeDatabase
	 * is still null at this point.
	 */
	private void initParaSpinner(){
		paraAdapter = new ParaSpinnerAdapter(QueryHandler.getParaNames(writeDatabase), this);		
		paraSpinner=findViewById(R.id.mmBox);
		paraAdapter.setDropDownViewResource(R.layout.dropdown_row);
		paraSpinner.setAdapter(paraAdapter);
		paraSpinner.post(new ParaSpinnerPostRunnable(this));
	}
	
	private void initTafseerButton(){
		RelativeLayout lower = findViewById(R.id.tafseer_relavtive_layout);		
	    tafseerButton = findViewById(R.id.button1);     
		tafseerButton.setOnTouchListener(new TafseerTouchListener(this,lower));
	}
	
	/**
	 * Passed to requestAudioFocus in playAudio(View), so focus changes for the player are reported
	 * to it.
	 */
	AudioManager.OnAudioFocusChangeListener audioFocusListener=new AudioFocusListener(this);
	
	/**
	 * Points the bundled SQLite library's temporary files at the app cache directory; onCreate
	 * calls it after building DatabaseHelper and before opening writeDatabase.
	 */
	private void setTempDirectory(){
		String tempDir = getApplicationContext().getCacheDir().getAbsolutePath();
		Log.d("Touch", "TempDir :: " + tempDir);
		SQLiteGlobal.setTempDir(tempDir);
	}
	
	/**
	 * playAudio(View) disables both spinners when it starts a track and enables them again when
	 * the play button stops it.
	 */
	final void disableSpinners()
	{
		surahSpinner.setEnabled(false);
		paraSpinner.setEnabled(false);
	}
	
	final void enableSpinners()
	{
		surahSpinner.setEnabled(true);
		paraSpinner.setEnabled(true);
	}
	
	/**
	 * Slides the dock in and posts a HideDockRunnable for 3.5 seconds later; each call posts its
	 * own, so two calls within that time schedule two hides.
	 */
	final void showDock(){
		Animation animation;
		animation=AnimationUtils.loadAnimation(this,R.anim.bottom_up);
    	RelativeLayout dockParent=findViewById(R.id.dockParent);
    	dockVisible=true;
        // The play button is marked selected only when the player exists, audioPlaying is set and
        // it is playing; with no player or audioPlaying clear it is unmarked, and if the player
        // exists with audioPlaying set but is not playing, the button keeps its state.
        if(mediaPlayer!=null && audioPlaying){
        	if(mediaPlayer.isPlaying()){
        	 playButton.setSelected(true);	
        	}
        }else{
        	playButton.setSelected(false);
        }
    	dockParent.startAnimation(animation);
    	dockParent.setVisibility(View.VISIBLE);
    	if(dockVisible){
    		Handler handler=new Handler();
        	handler.postDelayed(new HideDockRunnable(this), 3500);
    	}
	}
	
	public int getAyatNumber() {
		return ayatNumber;
	}
	
	public void setAyatNumber(int ayatNumber) {
		this.ayatNumber = ayatNumber;
	}
	
	public int getListPosition() {
		return listPosition;
	}
	
	public void setListPosition(int listPosition) {
		this.listPosition = listPosition;
	}
	
	public int getRowCount() {
		return rowCount;
	}
	
	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;	
	}
	

	public int getAyatsLeft() {
		return ayatsLeft;
	}  
	
	public void setAyatsLeft(int ayatsLeft) {
		this.ayatsLeft = ayatsLeft;
	}

	public int getAyatId() {
		return ayatId;
	}
	
	public void setAyatId(int ayatId) {
		this.ayatId = ayatId;
	}
	
	/**
	 * playAudio pads this number to three digits for the file name and uses it as the name of the
	 * audio folder.
	 */
	public int getSurahNumber() {
		return surahNumber;
	}
	
	public void setSurahNumber(int surahNumber) {
		this.surahNumber = surahNumber;
	}

	public int getTappedPosition() {
		return tappedPosition;
	}

	public void setTappedPosition(int tappedPosition) {
		this.tappedPosition = tappedPosition;
	}

	/**
	 * Shows the stop-playback dialog only while the player is actually playing, otherwise opens
	 * HelpActivity directly. When audioPlaying is set but the player is not playing, such as while
	 * it prepares, neither happens.
	 */
	public void launchHelp(View view){
		AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
        alertDialog.setTitle("Audio Playback");
        alertDialog.setMessage("Do you want to stop the audio playback?");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new HelpDialogListener(this));
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No", new NoOpHelpDialogListener(this));
        if(mediaPlayer != null && audioPlaying){
            if(mediaPlayer.isPlaying())
            	alertDialog.show();
        }else{
        	startActivity(new Intent(this,HelpActivity.class)); 
        }
	}
	
	/**
	 * Same gate as launchHelp; the search screen is started for a result under searchRequestCode
	 * so onActivityResult can recognise its reply.
	 */
	public void launchSearch(View view) {
		AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
        alertDialog.setTitle("Audio Playback");
        alertDialog.setMessage("Do you want to stop the audio playback?");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new OpenSearchDialogListener(this));
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No", new NoOpMainDialogListener(this));
        if(mediaPlayer != null && audioPlaying){
            if(mediaPlayer.isPlaying())
            	alertDialog.show();
        }else{
           startActivityForResult(new Intent(this,SearchScreen.class),searchRequestCode);
        }
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// On every return the progress bar is looked up again and handed to DownloadManager,
		// before the codes are checked.
		downloadProgress=findViewById(R.id.downloadProgress);
		DownloadManager.setProgressBar(downloadProgress);
		Log.d("REQUEST_CODE_RETURNED_FROM_SEARCH", ""+searchRequestCode);
		Log.d("REQUEST_CODE_RETURNED_RECEIVED", ""+requestCode);
		Log.d("RESULT_CODE_RETURNED_FROM_SEARCH", ""+searchResultCode);
		Log.d("RESULT_CODE_RETURNED_RECEIVED", ""+resultCode);
		// Search results need both codes to match, while bookmark results are matched on the
		// result code alone. Both hand back the 1-based ayat number as "ayatId", so its row in the
		// reloaded surah is that number less one; a missing extra defaults to 1, the first row.
		if (resultCode==searchResultCode && requestCode==searchRequestCode) {
			int ayatIndex=data.getIntExtra("ayatId", 1)-1;
			// A download still running in DownloadManager's task gets its progress bar shown
			// again.
			if(DownloadManager.getDownloadTask()!=null&&DownloadManager.getDownloadTask().getStatus()==AsyncTask.Status.RUNNING){
				DownloadManager.getProgressBar().setVisibility(View.VISIBLE);		
			}
			Log.d("From Search", "Called");
			Log.d("Surat No", ""+data.getIntExtra("surahId", 1));
			Log.d("Ayat No", ""+data.getIntExtra("ayatId", 1));
			Log.d("Parah No", ""+data.getIntExtra("parahId", 1));
			// The spinner is 0-based, so surahId 2 selects position 1. NDSpinner resets its old
			// position first, so the change is reported even when that surah is already selected.
			surahSpinner.setSelection(data.getIntExtra("surahId", 1)-1);
			// The scroll to the ayat row is posted one second later instead of run now; ayatId 5
			// targets row 4.
			ayatTable.postDelayed(new ListFocusRunnable(this, ayatIndex), 1000);
		}else if(resultCode==bookmarkResultCode){
			int ayatIndex=data.getIntExtra("ayatId", 1)-1;
			if(DownloadManager.getDownloadTask()!=null&&DownloadManager.getDownloadTask().getStatus()==AsyncTask.Status.RUNNING){
				DownloadManager.getProgressBar().setVisibility(View.VISIBLE);		
			}
			Log.d("From Bookmarks", "Called");
			Log.d("From Bookmarks Download Status", downloadTask.getStatus().toString());
			Log.d("Surat No", ""+data.getIntExtra("surahId", 1));
			Log.d("Ayat No", ""+data.getIntExtra("ayatId", 1));
			Log.d("Parah No", ""+data.getIntExtra("parahId", 1));
			surahSpinner.setSelection(data.getIntExtra("surahId", 1)-1);
			// Same as the search branch, except the delayed scroll uses SecondListFocusRunnable.
			ayatTable.postDelayed(new SecondListFocusRunnable(this, ayatIndex), 1000);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.activity_main);  
		// DownloadManager gets this activity's class, the activity and its progress bar before any
		// download task exists.
		DownloadManager.setTargetClass(this.getClass());
		DownloadManager.setActivity(this);
		downloadProgress=findViewById(R.id.downloadProgress);
		DownloadManager.setProgressBar(downloadProgress);
		downloadTask=new DownloadTask(this);
		playButton = findViewById(R.id.imageButton1);	
		audioManager=(AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
		playButton.setOnTouchListener(new SelectionTouchListener(this));
		ayatLoadTask=new AyatLoadTask(this);
		ayatScaleTask=new ScaleTextTask(this);
		lowerScaleTask=new FontSizeTask(this);
		// An IOException here is only printed, leaving writeDatabase null while the setup below
		// still runs.
		try {
			databaseHelper=new DatabaseHelper(this);
			setTempDirectory();
			writeDatabase=databaseHelper.getWritableDatabase();
		}catch (IOException e) {
			e.printStackTrace();
		}
		// Order matters: both lists and adapters must exist before loadParah(0), which uses them
		// all, and both spinners query the database opened above.
		initAyatTable();
		initLowerList();
		initSurahSpinner();
		initParaSpinner();
		loadParah(0);
		initTafseerButton();
		// Two separate pinch detectors, one for the ayat list and one for the lower list, each
		// with its own listener.
		ayatZoomDetector=new ScaleGestureDetector(this, new AyatScaleListener(this));
		lowerZoomDetector=new ScaleGestureDetector(this,new TableScaleListener(this));
        Log.d("Before Cusor", ""+new Timestamp(System.currentTimeMillis()));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The player is stopped if it is actually playing at this moment, and released in any case.
		if(mediaPlayer != null && audioPlaying){
            if(mediaPlayer.isPlaying()){
            	mediaPlayer.stop();
            	mediaPlayer.release();
            	audioPlaying=false;
            	playButton.setSelected(false);
            }
		}
		if(mediaPlayer != null){
			mediaPlayer.release();
		}
		
	}
	
	/**
	 * Toggles playback. When idle it names the file after the current surah and ayat, each padded
	 * to three digits (surah 2, ayat 15 gives 002015.mp3), scrolls the ayat list to listPosition
	 * and prepares the file asynchronously, with readiness reported to PreparedAudioListener. When
	 * audioPlaying is already set it only clears the flag and the play button.
	 */
	public void playAudio(int listPosition,int audioPosition, String targetDir){
		// reset returns the player to its idle state so a new data source can be set; the partial
		// wake lock keeps the CPU running while it plays.
		mediaPlayer.reset();
		mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
	    mediaPlayer.setScreenOnWhilePlaying(true);        
		String surahNumber=String.format("%03d",getSurahNumber());
		String ayatNumber=String.format("%03d",getAyatNumber());
		if(!audioPlaying){
			audioPlaying=true;
			String toFind=surahNumber+ayatNumber+".mp3";
			Log.d("File Played", toFind);
			Log.d("LIST_POSITION_PLAYER",""+getListPosition());
			Log.d("LIST_AYAT_LEFT", ""+getAyatsLeft());
            ayatTable.clearFocus();
			ayatTable.requestFocusFromTouch();
			ayatTable.setSelection(listPosition);
			ayatTable.setSelected(true);
			ayatTable.smoothScrollToPosition(listPosition);
			ayatTable.requestFocus();
			audioResId=getResources().getIdentifier(toFind, "raw", getApplicationContext().getPackageName());
			Log.d("Package",""+getPackageName());
			// A failure here is only logged, and the player is not prepared.
			try {
				mediaPlayer.setDataSource(targetDir+"/"+toFind);
				Log.d("FILE_DATA_SOURCE_PLAYER",targetDir+"/"+toFind);
				mediaPlayer.prepareAsync();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mediaPlayer.setOnPreparedListener(new PreparedAudioListener(this));
		}else if(audioPlaying){
			audioPlaying=false;
			playButton.setSelected(false);
		}
		// The completion listener is set on every call, in both branches, and gets the same
		// folder.
		mediaPlayer.setOnCompletionListener(new AudioCompletionListener(this,targetDir));
	}
	
	/**
	 * Play button handler. Audio focus is requested first, even when the surah is missing. Files
	 * are looked up in a folder named after the surah number, such as 2 for surah 2, under the
	 * app's data directory.
	 */
	public void playAudio(View view){
		int result = audioManager.requestAudioFocus(audioFocusListener,
		                AudioManager.STREAM_MUSIC,
		                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
		String targetDir=Environment.getDataDirectory()+"/data/"+getPackageName()+"/"+getSurahNumber();
		readDatabase=DatabaseManager.getInstance(this).getReadableDatabase();
		Log.d("TARGET_DIR", targetDir);
		ayatTable.requestFocusFromTouch();
		ayatTable.clearFocus();
		Log.d("AUDIO_DOWNLOAD_CHECK_FOR", ""+getSurahNumber());
		// For a downloaded surah this toggles: a new MediaPlayer is made only if focus was
		// granted, and the spinners are locked; the stop branch stops and releases the player and
		// unlocks them. A surah not yet downloaded opens a dialog offering its download instead.
		if(QueryHandler.isSurahDownloaded(readDatabase, getSurahNumber())){
			if(!audioPlaying){
				view.setPressed(true);
	            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
	                mediaPlayer=new MediaPlayer();
	        		playAudio(getListPosition(),getAyatNumber(),targetDir);
	                disableSpinners();
	            }
		    }else{
		    	view.setPressed(false);
	            mediaPlayer.getCurrentPosition();
            	mediaPlayer.stop();
            	mediaPlayer.release();
            	enableSpinners();
	    		audioPlaying=false;
		    }
		}else{
			Log.d("Downlaod Started", " TRUE ");
			playButton.setSelected(false);
            AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
            alertDialog.setTitle("Download");
            alertDialog.setMessage("Do you wish to download the Audio of selected Surah?");
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No", new DownloadNoListener(this));
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new DownloadYesListener(this));
            alertDialog.show();
		}
	}
	
	/**
	 * Same playback gate as the other actions. Otherwise it inflates bookmark_dialog, points
	 * readDatabase at the writable database, and passes the inflated view to the save listener.
	 */
	public void saveBookmark(View view){
		AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
        alertDialog.setTitle("Audio Playback");
        alertDialog.setMessage("Do you want to stop the audio playback?");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new SaveBookmarkDialogListener(this));
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No", new NoOpSaveDialogListener(this));
        if(mediaPlayer != null && audioPlaying){
            if(mediaPlayer.isPlaying()){
              alertDialog.show();
            }
		}else{
			AlertDialog.Builder dialog=new AlertDialog.Builder(MainActivity.this);
			LayoutInflater inflater=(LayoutInflater)this.getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
			View dialogView = inflater.inflate(R.layout.bookmark_dialog,null);
			readDatabase=DatabaseManager.getInstance(this).getWritableDatabase();
			dialog.setTitle("Save Bookmark");
			dialog.setPositiveButton("Save", new MainBookmarkSaveListener(this,dialogView));
			dialog.setNegativeButton("Cancel",new NoOpBookmarkTitleDialogListener(this));
			dialog.setView(dialogView);
			dialog.show();
		}
	}
	
	/**
	 * Starts Bookmarks for a result under bookmarkRequestCode; onActivityResult matches its reply
	 * by result code 11 alone.
	 */
	public void showBookmark(View view){
		AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
        alertDialog.setTitle("Audio Playback");
        alertDialog.setMessage("Do you want to stop the audio playback?");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new OpenBookmarksDialogListener(this));
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No", new NoOpBookmarksDialogListener(this));
        if(mediaPlayer != null && audioPlaying){
            if(mediaPlayer.isPlaying()){
            	alertDialog.show();
            }
		}else{
		   startActivityForResult(new Intent(this,Bookmarks.class), bookmarkRequestCode);
		}
	}
}
