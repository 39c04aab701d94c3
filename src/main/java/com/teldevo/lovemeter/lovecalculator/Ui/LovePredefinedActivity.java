/*
 * Lists every pair stored in LoveDatabase, whose names, percentage and note LoveCalculateActivity
 * reuses instead of computing, and lets the user add or delete them. The add menu item opens
 * LoveAddPairActivity. Because loadPairs runs in onStart, the list is read again when the add
 * screen finishes. A long press asks for confirmation, deletes the pair at that position and
 * reloads. The database is opened in initViews from onCreate and closed in onDestroy.
 */
package com.teldevo.lovemeter.lovecalculator.Ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.LoveDatabase;
import com.LovePair;
import com.PredefinedAdapter;
import com.teldevo.lovemeter.lovecalculator.R;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Lists predefined pairs and allows to add or delete them
 */
public class LovePredefinedActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemLongClickListener {

    private Context context;

    private LoveDatabase pairDatabase;
    /**
     * The same list backs the adapter, so a list position indexes straight into it.
     */
    private ArrayList<LovePair> pairs;

    private PredefinedAdapter adapter;
    private ListView listView;

    private void initViews() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        listView = (ListView) findViewById(R.id.dListPredefined);
        listView.setOnItemLongClickListener(this);

        try {
            pairDatabase = new LoveDatabase(context);
            pairDatabase.open();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each load reads all pairs and replaces the adapter.
     */
    private void loadPairs() {
        pairs = pairDatabase.getAll();
        adapter = new PredefinedAdapter(context, R.layout.item_user, pairs);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_predefined);

        context = this;

        initViews();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.pre_define, menu);

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        pairDatabase.close();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Taken before the dialog opens and kept final, so the Delete handler removes this exact
        // pair.
        final LovePair pair = pairs.get(position);

        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.create();

        dialog.setTitle("Delete");
        dialog.setMessage("Are you sure want to delete this record?");

        dialog.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // After the delete, the list is reloaded so positions line up with the database
                // again.
                pairDatabase.delete(pair);
                dialog.dismiss();
                loadPairs();
            }
        });

        dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        dialog.show();

        // Returning false reports the long press as not consumed.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The add form opens on top, and this screen's onStart reloads the list when the user
        // comes back.
        if (item.getItemId() == R.id.action_add) {
            Intent addIntent = new Intent(context, LoveAddPairActivity.class);
            startActivity(addIntent);
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();

        loadPairs();
    }
}
