/*
 * Collects two names, a percentage and a note from four text fields and saves them as one LovePair
 * through LoveDatabase, then closes the screen. onCreate sets the layout and the context before
 * initViews finds the fields and opens the database, which onDestroy closes again. A click on the
 * save view checks each field in turn and shows a toast for the first blank one. savePair runs
 * only when all four fields hold text.
 */
package com.teldevo.lovemeter.lovecalculator.Ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.LoveDatabase;
import com.LovePair;
import com.teldevo.lovemeter.lovecalculator.R;

import java.sql.SQLException;

/**
 * Adds lovers name, percentage and note in database
 */
public class LoveAddPairActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to the activity itself in onCreate, before initViews; the database and the toasts both
     * use it.
     */
    private Context context;
    private EditText yourNameEdit, loverNameEdit, percentageEdit, noteEdit;

    private LoveDatabase database;

    private void initViews() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        yourNameEdit = (EditText) findViewById(R.id.dYourName);
        loverNameEdit = (EditText) findViewById(R.id.dLoverName);
        percentageEdit = (EditText) findViewById(R.id.dPercentage);
        noteEdit = (EditText) findViewById(R.id.dLoveSMS);

        // Long press is turned off on the two name fields and the note field; the percentage field
        // keeps it.
        yourNameEdit.setLongClickable(false);
        loverNameEdit.setLongClickable(false);
        noteEdit.setLongClickable(false);

        // If open throws, the error is only printed and the screen stays up.
        try {
            database = new LoveDatabase(context);
            database.open();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the fields again instead of reusing the values checked in onClick; both trim, so they
     * agree.
     */
    private void savePair() {
        LovePair pair = new LovePair();

        pair.setYourName(yourNameEdit.getText().toString().trim());
        pair.setLoverName(loverNameEdit.getText().toString().trim());
        // parseInt expects the trimmed text to be a whole number such as "85"; onClick has already
        // ruled out empty text.
        pair.setPercentage(Integer.parseInt(percentageEdit.getText().toString().trim()));
        pair.setNote(noteEdit.getText().toString().trim());

        database.save(pair);
        // finish returns to the screen that started this one, and onDestroy then closes the
        // database.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dSave:
                String yourName = yourNameEdit.getText().toString().trim(),
                        loverName = loverNameEdit.getText().toString().trim(),
                        percentage = percentageEdit.getText().toString().trim(),
                        note = noteEdit.getText().toString().trim();

                // The checks run in field order, so when both names are blank only the your-name
                // toast shows.
                if (TextUtils.isEmpty(yourName)) {
                    Toast.makeText(context, "Please enter your name", Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(loverName)) {
                    Toast.makeText(context, "Please enter partner's name", Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(percentage)) {
                    Toast.makeText(context, "Please enter percentage", Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(note)) {
                    Toast.makeText(context, "Please enter note", Toast.LENGTH_LONG).show();
                } else {
                    savePair();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_pair);

        context = this;

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        database.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's home arrow behaves like the Back key.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
