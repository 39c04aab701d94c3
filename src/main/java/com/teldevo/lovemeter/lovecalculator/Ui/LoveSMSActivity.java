/*
 * Shows the strings from the sms resource array in random order and opens LoveShareActivity with
 * the tapped one as its text. initViews creates the list, then loadSms fills it, shuffles it and
 * hands it to SmsAdapter.
 */
package com.teldevo.lovemeter.lovecalculator.Ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.AppConstants;
import com.SmsAdapter;
import com.teldevo.lovemeter.lovecalculator.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Contains list of default SMs that can be shared
 */
public class LoveSMSActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private Context context;

    /**
     * The shuffled list backs the adapter, so a tapped position indexes it directly.
     */
    private ArrayList<String> smsList;

    private ListView listView;
    private ArrayAdapter<String> adapter;

    private void initViews() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        smsList = new ArrayList<>();
        listView = (ListView) findViewById(R.id.dListSms);
        listView.setOnItemClickListener(this);

        loadSms();
    }

    private void loadSms() {
        // initViews runs once per onCreate, so the list holds each string exactly once.
        Collections.addAll(smsList, getResources().getStringArray(R.array.sms));
        // The order changes each time the activity is created.
        Collections.shuffle(smsList);

        adapter = new SmsAdapter(context, R.layout.item_sms, smsList);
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
        setContentView(R.layout.activity_lovesms);

        context = this;

        initViews();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent shareIntent = new Intent(context, LoveShareActivity.class);
        // Sent under EXTRA_TEXT, which LoveShareActivity reads to prefill its edit field.
        shareIntent.putExtra(AppConstants.EXTRA_TEXT, smsList.get(position));
        startActivity(shareIntent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
