/*
 * Wraps one SQLite file that holds two tables of the same shape, pairs and history. The table name
 * given at construction decides which one every insert, query and delete touches. Callers must
 * call open before any other method, because it fills the db field that all the others use. query
 * turns each cursor row into an object from newRow, so a subclass picks the row type by overriding
 * that one method.
 */
package com;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Predefined pairs: names that always give the stored percentage and note.
 */
public class LoveDatabase extends SQLiteOpenHelper {
    /**
     * Set once per instance. Two instances with different tables still share the one love.db file.
     */
    private final String table;
    /**
     * Null until open succeeds. save, delete and query all dereference it.
     */
    private SQLiteDatabase db;

    public LoveDatabase(Context context) {
        this(context, "pairs");
    }

    LoveDatabase(Context context, String table) {
        super(context, "love.db", null, 1);
        this.table = table;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both tables are created together because both helpers use the same file and version.
        // onCreate runs once, for whichever opens the file first, and the other table must already
        // exist afterwards.
        for (String name : new String[]{"pairs", "history"}) {
            db.execSQL("CREATE TABLE " + name + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " your_name TEXT, lover_name TEXT, percentage INTEGER, note TEXT)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() throws SQLException {
        try {
            db = getWritableDatabase();
        } catch (SQLiteException e) {
            // Rewraps the SQLite failure as a checked java.sql exception and keeps the original as
            // its cause, so callers of open must handle it.
            throw new SQLException(e.getMessage(), e);
        }
    }

    public ArrayList<LovePair> getAll() {
        return query(null, null, "_id");
    }

    /**
     * The stored pairs with these two names, ignoring case.
     */
    public ArrayList<LovePair> findPairs(String yourName, String partnerName) {
        // Both names must match in this order. Romeo/Juliet finds a row stored as romeo/JULIET but
        // not one stored as Juliet/Romeo. SQLite's NOCASE folds only ASCII letters.
        return query("your_name = ? COLLATE NOCASE AND lover_name = ? COLLATE NOCASE",
                new String[]{yourName, partnerName}, "_id");
    }

    public void save(LovePair pair) {
        ContentValues values = new ContentValues();
        values.put("your_name", pair.getYourName());
        values.put("lover_name", pair.getLoverName());
        values.put("percentage", pair.getPercentage());
        values.put("note", pair.getNote());
        // insert returns the new row id, or -1 on failure, and that value becomes the pair's id,
        // which delete later matches on.
        pair.setId(db.insert(table, null, values));
    }

    /**
     * Deletes this pair, or every row when pair is null.
     */
    public void delete(LovePair pair) {
        if (pair == null) {
            db.delete(table, null, null);
        } else {
            // Removes only the row with this pair's id. A pair that was never saved or read keeps
            // id 0, and that matches no row because AUTOINCREMENT ids start at 1.
            db.delete(table, "_id = ?", new String[]{String.valueOf(pair.getId())});
        }
    }

    /**
     * Row factory for query. HistoryDatabase overrides it to return HistoryItem.
     */
    LovePair newRow() {
        return new LovePair();
    }

    @SuppressWarnings("unchecked")
    <T extends LovePair> ArrayList<T> query(String selection, String[] args, String orderBy) {
        ArrayList<T> rows = new ArrayList<>();
        // Null columns select every column in table order, which is why indexes 0 to 4 below are
        // _id, your_name, lover_name, percentage and note.
        Cursor cursor = db.query(table, null, selection, args, null, null, orderBy);
        while (cursor.moveToNext()) {
            T row = (T) newRow();
            row.setId(cursor.getLong(0));
            row.setYourName(cursor.getString(1));
            row.setLoverName(cursor.getString(2));
            row.setPercentage(cursor.getInt(3));
            row.setNote(cursor.getString(4));
            rows.add(row);
        }
        // The cursor is released after the loop. An empty result gives an empty list.
        cursor.close();
        return rows;
    }
}
