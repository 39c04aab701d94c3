/*
 * Shows stored calculation results from HistoryDatabase in a ListView and lets the user clear
 * them. initViews opens the database during onCreate, and onDestroy closes it. loadHistory reads
 * every item and builds a new HistoryAdapter. It runs on each onStart and after a clear, so the
 * list matches the database whenever the screen comes back. The clear menu item asks for
 * confirmation in a dialog before deleting.
 */
package com.teldevo.lovemeter.lovecalculator.Ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.HistoryAdapter;
import com.HistoryDatabase;
import com.HistoryItem;
import com.teldevo.lovemeter.lovecalculator.R;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Displays calculation history
 */
public class LoveHistoryActivity extends AppCompatActivity implements View.OnClickListener {

    private Context context;

    private HistoryDatabase historyDatabase;
    private HistoryAdapter adapter;

    /**
     * Replaced by a fresh list from getItems on every load rather than updated in place.
     */
    private ArrayList<HistoryItem> items;

    private ListView listView;

    private void initViews() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        listView = (ListView) findViewById(R.id.dListHistory);

        try {
            historyDatabase = new HistoryDatabase(context);
            historyDatabase.open();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * A new adapter is built each time instead of notifying the old one.
     */
    private void loadHistory() {
        items = historyDatabase.getItems();
        adapter = new HistoryAdapter(context, R.layout.item_user, items);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // No ids are handled, so clicks routed here do nothing.
        switch (v.getId()) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lovehistory);

        context = this;

        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_history, menu);

        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        historyDatabase.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_clear) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);

            dialog.setTitle("Delete all");
            dialog.setMessage("Are you sure want to delete all record?");

            dialog.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The clear-all action passes null to deleteItem, and the list is reloaded
                    // right after so it matches the database.
                    historyDatabase.deleteItem(null);
                    loadHistory();
                }
            });

            dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            dialog.show();

            // Returning true ends handling for the clear item, while home falls through to the
            // superclass call.
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadHistory();
    }
}
