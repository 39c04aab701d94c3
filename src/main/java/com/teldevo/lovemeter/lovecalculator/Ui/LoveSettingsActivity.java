/*
 * Shows the auto-history option as a checkbox backed by PreferenceStore and opens the predefined
 * pairs screen. The box starts from the stored value and each click writes its new state back.
 * LoveCalculateActivity reads that same setting before adding a result to history.
 */
package com.teldevo.lovemeter.lovecalculator.Ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;

import com.PreferenceStore;
import com.teldevo.lovemeter.lovecalculator.R;

/**
 * Contains Preferences
 */
public class LoveSettingsActivity extends AppCompatActivity implements View.OnClickListener {

    private Context context;

    private CheckBox autoHistoryCheck;

    PreferenceStore preferences;

    private void initViews() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        autoHistoryCheck = (CheckBox) findViewById(R.id.dChkAutoHistory);
        autoHistoryCheck.setOnClickListener(this);

        preferences = new PreferenceStore(context);
        // Reflects the stored value each time the screen is created.
        autoHistoryCheck.setChecked(preferences.isAutoHistory());
    }

    private void openPredefined() {
        Intent predefinedIntent = new Intent(context, LovePredefinedActivity.class);
        startActivity(predefinedIntent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dChkAutoHistory:
                // By the time the click listener runs, isChecked already holds the toggled state.
                preferences.setAutoHistory(autoHistoryCheck.isChecked());
                break;

            // initViews sets no listener on dPredefined, so this case runs only when that view's
            // click reaches this method some other way.
            case R.id.dPredefined:
                openPredefined();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lovesettings);

        context = this;

        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
