/*
 * Stand-in for the SQLite Android bindings (org.sqlite.database.sqlite), which no registry serves:
 * the folder for SQLite's temporary files, used by every database opened after it is set.
 */
package org.sqlite.database.sqlite;

public class SQLiteGlobal {
	static String tempDir;

	public static void setTempDir(String dir) {
		tempDir = dir;
	}
}
