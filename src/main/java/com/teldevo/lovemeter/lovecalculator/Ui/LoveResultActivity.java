package com.teldevo.lovemeter.lovecalculator.Ui;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.AppConstants;
import com.LovePair;
import com.ShareUtils;
import com.teldevo.lovemeter.lovecalculator.R;

/**
 * Displays results on a animation count
 */
public class LoveResultActivity extends AppCompatActivity implements View.OnClickListener {

    private Context context;

    private TextView resultText, nameText, quotesText;

    /**
     * Used as is only when no pair extra arrives: 75 counts at 50 ms per tick.
     */
    private int percentage = 75, tickInterval = 50;
    private AnimationDrawable animation;
    private LovePair pair;

    CountDownTimer countDownTimer;

    private void initViews() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        resultText = (TextView) findViewById(R.id.txtResult);
        nameText = (TextView) findViewById(R.id.txtName);
        quotesText = (TextView) findViewById(R.id.txtQuotes);

        quotesText.setMovementMethod(new ScrollingMovementMethod());

        Typeface typeface = Typeface.createFromAsset(getAssets(), AppConstants.FONT_RESULT);
        resultText.setTypeface(typeface);
        typeface = Typeface.createFromAsset(getAssets(), AppConstants.FONT_NAME);
        nameText.setTypeface(typeface);

        typeface = Typeface.createFromAsset(getAssets(), AppConstants.FONT_QUOTES);
        quotesText.setTypeface(typeface);

        resultText.setBackgroundResource(R.drawable.backg_hear_beat);

        animation = (AnimationDrawable) resultText.getBackground();
        animation.start();

        if (getIntent().hasExtra(AppConstants.EXTRA_PAIR)) {
            pair = (LovePair) getIntent().getSerializableExtra(AppConstants.EXTRA_PAIR);

            // The display shows percentage minus the remaining ticks, so the +1 makes the count
            // end on the stored value. A stored 80 becomes 81, and the display runs from about 0
            // up to 80.
            percentage = pair.getPercentage() + 1;
            nameText.setText(pair.getYourName() + "\n" + pair.getLoverName());
            quotesText.setText(pair.getNote());
        }

        try {
            // Total length is percentage * tickInterval ms, e.g. 81 * 50 = 4050 ms.
            countDownTimer = new CountDownTimer(percentage * tickInterval, tickInterval) {
                public void onTick(long millisUntilFinished) {
                    // Integer division on long. The remaining time in ms becomes remaining ticks,
                    // so the number shown rises as time runs out. A last tick with less than one
                    // interval left would show one more, so the count stops at the stored value.
                    resultText.setText("" + Math.min(percentage - 1, percentage - millisUntilFinished / tickInterval));
                }

                public void onFinish() {
                    try {
                        // Gets the stored percentage, as shown. Errors from the message or the
                        // 500 ms vibration are logged and do not end the screen.
                        countDownTimer = null;
                        ShareUtils.showMessage(getApplicationContext(), ShareUtils.percentageMessage(percentage - 1));
                        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(500);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            countDownTimer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void shareResult() {
        String text = ShareUtils.percentageMessage(percentage - 1) + "\n"
                + pair.getYourName() + " + " + pair.getLoverName() + " = "
                + (percentage - 1) + "%\n \""
                + pair.getNote();

        ShareUtils.shareText(context, text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dButtonShare:
                shareResult();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loveresult);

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

    @Override
    protected void onStop() {
        super.onStop();

        // The animation and timer stop whenever the screen is hidden. onRestart starts them again.
        animation.stop();

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // A count stopped before its end runs again from the start. onFinish clears the timer, so a
        // finished count does not run again.
        animation.start();

        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }
}
