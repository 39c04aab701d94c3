/*
 * Points the shared SQLite helper at the history table and makes its queries build HistoryItem
 * rows through the newRow override that query calls.
 */
package com;

import android.content.Context;

import java.util.ArrayList;

/**
 * The calculations made while auto-history is on.
 */
public class HistoryDatabase extends LoveDatabase {

    public HistoryDatabase(Context context) {
        super(context, "history");
    }

    public void addEntry(LovePair pair) {
        save(pair);
    }

    /**
     * Newest first.
     */
    public ArrayList<HistoryItem> getItems() {
        // _id grows with each insert, so descending order lists the latest calculation first.
        return query(null, null, "_id DESC");
    }

    /**
     * Deletes this entry, or all of them when item is null.
     */
    public void deleteItem(HistoryItem item) {
        delete(item);
    }

    @Override
    LovePair newRow() {
        return new HistoryItem();
    }
}
