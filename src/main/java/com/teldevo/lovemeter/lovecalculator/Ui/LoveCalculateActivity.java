/*
 * Takes two names and looks them up in LoveDatabase. A stored pair supplies the percentage and
 * note; without one, ShareUtils computes the percentage and a random string from the sms array
 * becomes the note. The result is wrapped in a LovePair, added to HistoryDatabase when the
 * auto-history preference is on, and passed to LoveResultActivity. The activity also hosts the
 * navigation drawer, whose items open the SMS, history and settings screens or share the app. Both
 * databases are opened in initViews from onCreate and closed in onDestroy, and onStart clears the
 * name fields whenever the screen is shown again.
 */
package com.teldevo.lovemeter.lovecalculator.Ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.AppConstants;
import com.AppHelper;
import com.HistoryDatabase;
import com.LoveDatabase;
import com.LovePair;
import com.NavDrawerActivity;
import com.PreferenceStore;
import com.ShareUtils;

import com.teldevo.lovemeter.lovecalculator.R;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Takes two names and shows their love percentage
 */
public class LoveCalculateActivity extends NavDrawerActivity implements NavigationView.OnNavigationItemSelectedListener,View.OnClickListener {

    /**
     * The activity itself, set in onCreate before initViews, which passes it to PreferenceStore
     * and both databases.
     */
    private Context context;

    private EditText yourNameEdit, loverNameEdit;
    private TextView yourNameText, partnerNameText;

    /**
     * Assigned in initViews, but onNavigationItemSelected and onBackPressed look the drawer up
     * again by the same id.
     */
    private DrawerLayout drawerLayout;
    private ArrayList<String> smsList;

    private PreferenceStore preferences;

    private LoveDatabase pairDatabase;
    private HistoryDatabase historyDatabase;

    /**
     * Read all views setup click listeners
     */
    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.dToolbar);
        setSupportActionBar(toolbar);

        // This local only wires the toggle; the field below is assigned from the same id.
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.dDrawer);
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.setDrawerListener(drawerToggle);
        // syncState makes the toolbar icon match the drawer's current open or closed state.
        drawerToggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.dNavView);
        navigationView.setNavigationItemSelectedListener(this);

        yourNameEdit = (EditText) findViewById(R.id.dYourName);
        loverNameEdit = (EditText) findViewById(R.id.dLoverName);
        yourNameText = (TextView) findViewById(R.id.dTextName);
        partnerNameText = (TextView) findViewById(R.id.dTextName2);

        yourNameEdit.setLongClickable(false);
        loverNameEdit.setLongClickable(false);

        this.drawerLayout = (DrawerLayout) findViewById(R.id.dDrawer);
        smsList = new ArrayList<>();
        preferences = new PreferenceStore(context);

        // The name font goes to the two edit fields; the same variable is then reused for the
        // header font on the two labels.
        Typeface headerFont = Typeface.createFromAsset(getAssets(), AppConstants.FONT_NAME);
        yourNameEdit.setTypeface(headerFont);
        loverNameEdit.setTypeface(headerFont);

        headerFont = Typeface.createFromAsset(getAssets(), AppConstants.FONT_HEADER);
        yourNameText.setTypeface(headerFont);
        partnerNameText.setTypeface(headerFont);

        // If either open throws, the error is only printed and the screen stays up.
        try {
            pairDatabase = new LoveDatabase(context);
            historyDatabase = new HistoryDatabase(context);

            pairDatabase.open();
            historyDatabase.open();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pick a random string resource
     *
     * @return Random comment for percentage
     */
    private String pickRandomSms() {
        // Each call appends the whole array again, so after two calls every string is in the list
        // twice and each keeps the same chance of being picked.
        Collections.addAll(smsList, getResources().getStringArray(R.array.sms));

        Random random = new Random();
        // nextInt returns an index from 0 to size-1; an empty array would make it throw, and
        // calculateAndShow's catch would print that.
        return smsList.get(random.nextInt(smsList.size()));
    }

    /**
     * Find comment from database or generate a random one.
     * Calculate the percentage.
     * Add entry to history database if enabled.
     * Show Result screen.
     *
     * @param yourName    The first name
     * @param partnerName The second name
     */
    private void calculateAndShow(String yourName, String partnerName) {
        try {
            // BASE_VALUE is only a starting value, because both branches below overwrite it.
            int percentage = AppConstants.BASE_VALUE;
            // Picked before the lookup so a computed percentage still gets a note; a stored pair
            // replaces it.
            String note = pickRandomSms();

            ArrayList<LovePair> pairs = findExistingPairs(yourName, partnerName);

            // If a pair with names found in the database
            if (pairs != null && pairs.size() > 0) {
                // Only the first match is used when the lookup returns several.
                percentage = pairs.get(0).getPercentage();
                note = pairs.get(0).getNote();
            } else {
                percentage = ShareUtils.calculatePercentage(yourName, partnerName);
                Log.d("test","Calculated Result"+percentage);
            }

            LovePair pair = new LovePair();
            pair.setYourName(yourName);
            pair.setLoverName(partnerName);
            pair.setNote(note);
            pair.setPercentage(percentage);

            // When auto-history is off, the result is shown but not recorded.
            if (preferences.isAutoHistory()) {
                historyDatabase.addEntry(pair);
            }

            // showAd is called before the result screen starts.
            AppHelper.showAd(this);

            Intent resultIntent = new Intent(LoveCalculateActivity.this, LoveResultActivity.class);
            // The pair travels as a serializable extra, which LoveResultActivity reads back under
            // the same key.
            resultIntent.putExtra(AppConstants.EXTRA_PAIR, pair);

            startActivity(resultIntent);

        } catch (Exception e) {
            // Any exception in the steps above is printed and the result screen is not opened.
            e.printStackTrace();
        }
    }

    /**
     * Passes the names in the order given; a null or empty result makes calculateAndShow compute a
     * new percentage.
     */
    private ArrayList<LovePair> findExistingPairs(String yourName, String partnerName) {
        return pairDatabase.findPairs(yourName, partnerName);
    }

    /**
     * Handles navigation menu item clicks
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == R.id.nav_sms) {
            Intent smsIntent = new Intent(context, LoveSMSActivity.class);
            startActivity(smsIntent);
        } else if (id == R.id.nav_history) {
            Intent historyIntent = new Intent(context, LoveHistoryActivity.class);
            startActivity(historyIntent);
        } else if (id == R.id.nav_settings) {
            Intent settingsIntent = new Intent(context, LoveSettingsActivity.class);
            startActivity(settingsIntent);
        } else if (id == R.id.nav_share) {
            ShareUtils.shareApp(context);
        }

        // Runs after every selection, including ids that none of the branches above match.
        refreshDrawer();

        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.dDrawer);
        drawerLayout.closeDrawer(GravityCompat.START);

        // Returning true marks the item as handled and selected.
        return true;
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.dDrawer);
        // Back closes an open drawer first; only a second Back leaves the screen.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Package-private fields holding the last trimmed names read in onClick.
     */
    String yourName, partnerName;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dLoveCalculate:
                yourName = yourNameEdit.getText().toString().trim();
                partnerName = loverNameEdit.getText().toString().trim();

                // setError marks only the first empty field, so when both are blank only the
                // your-name field shows an error.
                if (TextUtils.isEmpty(yourName)) {
                    yourNameEdit.setError("Please enter your name");
                } else if (TextUtils.isEmpty(partnerName)) {
                    loverNameEdit.setError("Please enter partner's name");
                } else {
                    calculateAndShow(yourName, partnerName);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lovecalculate);

        context = this;

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pairDatabase.close();
        historyDatabase.close();
    }

    /**
     * Clear the EditText fields
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Clearing in onStart means the fields are empty when the user returns from the result
        // screen.
        yourNameEdit.setText("");
        loverNameEdit.setText("");
    }

}
