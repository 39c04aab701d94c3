/*
 * Shows message strings one per row, each placed into the given text view layout.
 */
package com;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Rows of the SMS list: each message in an item_sms text view.
 */
public class SmsAdapter extends ArrayAdapter<String> {
    public SmsAdapter(Context context, int resource, List<String> messages) {
        super(context, resource, messages);
    }
}
