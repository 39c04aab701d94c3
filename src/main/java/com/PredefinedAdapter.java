/*
 * Lists stored LovePair rows. The row layout must be a text view, and ArrayAdapter fills it with
 * each pair's toString.
 */
package com;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Rows of the predefined list: names, percentage and note of each stored pair.
 */
public class PredefinedAdapter extends ArrayAdapter<LovePair> {
    public PredefinedAdapter(Context context, int resource, List<LovePair> pairs) {
        super(context, resource, pairs);
    }
}
