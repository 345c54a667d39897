/*
 * Stand-in for the SQLite Android bindings (org.sqlite.database.sqlite), which no registry serves:
 * the members the app calls, handing on to org.xerial:sqlite-jdbc. Queries come back whole as an
 * android.database.Cursor, and the connection provides regexp(pattern, text), true where the
 * pattern is found anywhere in the text.
 */
package org.sqlite.database.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.sqlite.Function;
import org.sqlite.SQLiteConfig;

public class SQLiteDatabase {
	private final Connection connection;

	SQLiteDatabase(String path) {
		try {
			SQLiteConfig config = new SQLiteConfig();
			if (SQLiteGlobal.tempDir != null) {
				config.setTempStoreDirectory(SQLiteGlobal.tempDir);
			}
			connection = config.createConnection("jdbc:sqlite:" + path);
			Function.create(connection, "regexp", new Function() {
				@Override
				protected void xFunc() throws SQLException {
					String text = value_text(1);
					result(text != null && Pattern.compile(value_text(0)).matcher(text).find() ? 1 : 0);
				}
			});
		} catch (SQLException e) {
			throw new SQLiteException(e.getMessage());
		}
	}

	public Cursor rawQuery(String sql, String[] selectionArgs) {
		try (PreparedStatement statement = prepare(sql, selectionArgs);
				ResultSet rows = statement.executeQuery()) {
			String[] columns = new String[rows.getMetaData().getColumnCount()];
			for (int i = 0; i < columns.length; i++) {
				columns[i] = rows.getMetaData().getColumnLabel(i + 1);
			}
			MatrixCursor cursor = new MatrixCursor(columns);
			while (rows.next()) {
				Object[] row = new Object[columns.length];
				for (int i = 0; i < row.length; i++) {
					row[i] = rows.getObject(i + 1);
				}
				cursor.addRow(row);
			}
			return cursor;
		} catch (SQLException e) {
			throw new SQLiteException(e.getMessage());
		}
	}

	public void execSQL(String sql) {
		execute(sql, null);
	}

	/** Returns the new row's id, or -1 when the row could not be inserted. */
	public long insert(String table, String nullColumnHack, ContentValues values) {
		// nullColumnHack is ignored, unlike Android, which inserts NULL into that column when
		// values is empty; here empty values build an invalid INSERT, so -1 comes back.
		List<Object> args = new ArrayList<Object>();
		StringBuilder columns = new StringBuilder();
		StringBuilder marks = new StringBuilder();
		for (String key : values.keySet()) {
			columns.append(columns.length() > 0 ? "," : "").append(key);
			marks.append(marks.length() > 0 ? ",?" : "?");
			args.add(values.get(key));
		}
		try {
			execute("INSERT INTO " + table + "(" + columns + ") VALUES(" + marks + ")", args.toArray());
			Cursor cursor = rawQuery("SELECT last_insert_rowid()", null);
			cursor.moveToFirst();
			return cursor.getLong(0);
		} catch (SQLiteException e) {
			return -1;
		}
	}

	/**
	 * Android throws IllegalArgumentException on empty values; this stub has no such check, so the
	 * SET clause comes out empty and the syntax error surfaces as SQLiteException.
	 */
	public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
		List<Object> args = new ArrayList<Object>();
		StringBuilder set = new StringBuilder();
		for (String key : values.keySet()) {
			set.append(set.length() > 0 ? "," : "").append(key).append("=?");
			args.add(values.get(key));
		}
		if (whereArgs != null) {
			args.addAll(List.of(whereArgs));
		}
		return execute("UPDATE " + table + " SET " + set + where(whereClause), args.toArray());
	}

	public int delete(String table, String whereClause, String[] whereArgs) {
		return execute("DELETE FROM " + table + where(whereClause), whereArgs);
	}

	public void close() {
		try {
			connection.close();
		} catch (SQLException e) {
			throw new SQLiteException(e.getMessage());
		}
	}

	boolean isClosed() {
		try {
			return connection.isClosed();
		} catch (SQLException e) {
			return true;
		}
	}

	int getVersion() {
		Cursor cursor = rawQuery("PRAGMA user_version", null);
		cursor.moveToFirst();
		return cursor.getInt(0);
	}

	private static String where(String whereClause) {
		return whereClause == null ? "" : " WHERE " + whereClause;
	}

	private int execute(String sql, Object[] args) {
		try (PreparedStatement statement = prepare(sql, args)) {
			return statement.executeUpdate();
		} catch (SQLException e) {
			throw new SQLiteException(e.getMessage());
		}
	}

	private PreparedStatement prepare(String sql, Object[] args) throws SQLException {
		PreparedStatement statement = connection.prepareStatement(sql);
		for (int i = 0; args != null && i < args.length; i++) {
			statement.setObject(i + 1, args[i]);
		}
		return statement;
	}
}
