/*
 * Stand-in for the SQLite Android bindings (org.sqlite.database.sqlite), which no registry serves:
 * a database error, handed on from org.xerial:sqlite-jdbc.
 */
package org.sqlite.database.sqlite;

public class SQLiteException extends RuntimeException {
	public SQLiteException(String message) {
		super(message);
	}
}
