/*
 * Opens the app's SQLite database from a file shipped in the assets and copies it into the app's
 * databases directory the first time it is needed. The constructor builds the target path from the
 * package name. If kiman_v106.db is not there, it first deletes every file in that directory whose
 * name starts with "kiman", then copies the asset byte for byte. The helper never creates or
 * upgrades a schema: onCreate only logs and onUpgrade does nothing, so the tables come from the
 * copied file.
 */
package com.telnero.kanzulimaan;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.sqlite.database.sqlite.SQLiteDatabase;
import org.sqlite.database.sqlite.SQLiteException;
import org.sqlite.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Changing this name makes databaseExists fail on devices that hold a file under another name,
	 * which starts the cleanup and a fresh copy.
	 */
	private static String DATABASE_NAME = "kiman_v106.db";
    /**
     * These fields are static, so each new helper overwrites the AssetManager and package name for
     * all instances.
     */
    private static AssetManager assets;
    private static String packageName;
    
    private Context context;
    private String databasePath;

    static{
        // The native library is loaded when the class is initialized, before any constructor runs.
        System.loadLibrary("sqliteX");
    }

    public DatabaseHelper (Context context) throws IOException
    {
        super(context, DATABASE_NAME, null, 1);
    
        
        this.context = context.getApplicationContext();
        assets = this.context.getAssets();
        
        System.out.println("getInstance :: "+ assets);
        // Get the location of the database on the phone
        // Depends on the package name. $APP_ROOT/<package-name>/databases/<database-name>
        packageName = this.context.getPackageName();
        // For package com.telnero.kanzulimaan this gives the data directory followed by
        // /data/com.telnero.kanzulimaan/databases/.
        databasePath = Environment.getDataDirectory() + "/data/" + packageName + "/databases/";
        // mName is not declared in this class; it is given the full file path rather than the bare
        // name passed to super.
        mName = databasePath + DATABASE_NAME;

        System.out.println("getInstance :: "+ packageName);
        // Check if database exists, if not copy it from assets
		
		if(databaseExists()){
			System.out.println("Database exists");
			logDatabaseStatus();
		}
		else{
			System.out.println("Database doesn't exist");
			// Deleting must come before ensureDatabase, because the filter also matches
			// kiman_v106.db and would remove a fresh copy if it ran afterwards.
			deleteOldDatabases();
			ensureDatabase();
			logDatabaseStatus();
		}
    }

    private void deleteOldDatabases() {
    	try{
    		
    		File directory = new File(databasePath);
    		if(directory.exists()){
    			File[] files = directory.listFiles(new KimanFileFilter(this));
    			if(files.length > 0){
    				for(File f : files){
    					f.delete();
        				Log.e("DBHELPER_FILE", "Deleted old db:" + f.getAbsolutePath());
    				}
    			}
    		}
    	} catch(SQLiteException e){
    		System.out.println("Database doesn't exist");
    	}
    }

    /**
	 * Check whether local database exists
	 */
	private boolean databaseExists() {
		boolean exists = false;
		try {
			String myPath = databasePath + DATABASE_NAME;
			File dbFile = new File(myPath);
			exists = dbFile.exists();
		} catch (SQLiteException e) {
			System.out.println("Database doesn't exist");
		}
		return exists;
	}
	
	/**
	 * Copy the database from the assets directory to the device
	 * @throws IOException
	 */
	private void copyDatabase() throws IOException {

		// Open the database file as input stream
		InputStream mInput  = assets.open(DATABASE_NAME);
        Log.d("SQLite Copy: " , "Input Stream Created");
		// Get the database file path
        Log.d("SQLite Copy File Path: " , databasePath + DATABASE_NAME);
		File directory = new File(databasePath);
		// Creates the databases directory, and any missing parent directories, when it is not
		// there yet.
		if (!directory.exists()) {
			directory.mkdirs();

            Log.d("SQLite Copy: " , "Directory Made");
		}
		// Open the empty database as the output stream
		File newFile = new File(databasePath, DATABASE_NAME);
        try{
            // An existing file is deleted, and otherwise an empty one is created; either way
            // FileOutputStream then writes the file from the start.
            if (newFile.exists()) {
                newFile.delete();
                Log.d("SQLite Copy: ", "File Created");
            }
            else {
                newFile.createNewFile();
                Log.d("SQLite Copy: ", "File Doesn't Exist!");

            }
        }catch(Exception e){
            e.printStackTrace();
        }
        OutputStream mOutput = new FileOutputStream(newFile);
        Log.d("SQLite Copy: " , "Output Stream Reached");

		// Transfer bytes from the input file to the output file
        int size = 0;
		byte[] mBuffer = new byte[1024];
		// Copies in chunks of up to 1024 bytes until read reports no more bytes.
		while ((size = mInput.read(mBuffer)) > 0) {
		    mOutput.write(mBuffer, 0, size);
        }
        Log.d("SQLite Copy: " , "Database copied:" + DATABASE_NAME);

		// Close the streams
		mOutput.flush();
		mOutput.close();
		mInput.close();
	}

    public void ensureDatabase() {

        // Does nothing when the file is already present, so calling this again never overwrites an
        // existing database.
        if(!databaseExists())
        {
            try {
                copyDatabase();

            } catch (IOException mIOException) {
                // A failed copy is rethrown as an Error, so handlers that catch IOException or
                // Exception do not see it.
                throw new Error("Error copying database");
            }
        }
    }

    public void logDatabaseStatus(){
        String myPath = databasePath + DATABASE_NAME;
        File dbFile = new File(myPath);
        Log.d("HELPER", dbFile.getPath() + " Exists?" + dbFile.exists());
    }
    
    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d("External Helper DB", "onCreate();");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Do Nothing
    }

}
