/*
 * Each row gets the item's toString, which ArrayAdapter puts into the row layout's text view, so
 * LovePair decides the row text.
 */
package com;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Rows of the history list: names, percentage and note of each entry.
 */
public class HistoryAdapter extends ArrayAdapter<HistoryItem> {
    public HistoryAdapter(Context context, int resource, List<HistoryItem> items) {
        super(context, resource, items);
    }
}
