/*
 * Stand-in for the SQLite Android bindings (org.sqlite.database.sqlite), which no registry serves:
 * opens one database per helper and runs onCreate or onUpgrade by the schema version.
 */
package org.sqlite.database.sqlite;

import android.content.Context;

import java.io.File;

public abstract class SQLiteOpenHelper {
	private final Context context;
	private final int version;
	private SQLiteDatabase database;
	/** A full path, or a name under the context's database folder. */
	protected String mName;

	public SQLiteOpenHelper(Context context, String name, Object cursorFactory, int version) {
		this.context = context;
		this.mName = name;
		this.version = version;
	}

	public synchronized SQLiteDatabase getWritableDatabase() {
		if (database == null || database.isClosed()) {
			File file = mName.startsWith("/") ? new File(mName) : context.getDatabasePath(mName);
			file.getParentFile().mkdirs();
			SQLiteDatabase db = new SQLiteDatabase(file.getPath());
			int current = db.getVersion();
			if (current != version) {
				if (current == 0) {
					onCreate(db);
				} else {
					// A downgrade also lands here, where Android calls onDowngrade, which throws
					// by default; and unlike Android, no transaction wraps onCreate or onUpgrade.
					onUpgrade(db, current, version);
				}
				db.execSQL("PRAGMA user_version = " + version);
			}
			database = db;
		}
		return database;
	}

	public SQLiteDatabase getReadableDatabase() {
		return getWritableDatabase();
	}

	public abstract void onCreate(SQLiteDatabase db);

	public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
