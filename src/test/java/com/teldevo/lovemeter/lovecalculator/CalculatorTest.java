/*
 * Robolectric tests that drive the calculator screen through its views. They type names, click
 * Calculate, and inspect the intent sent to the result screen, the history table, the drawer and
 * the result screen itself. The calculate helper is the shared path, and each test starts from a
 * freshly set-up activity.
 */
package com.teldevo.lovemeter.lovecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.AppConstants;
import com.HistoryDatabase;
import com.LoveDatabase;
import com.LovePair;
import com.ShareUtils;
import com.teldevo.lovemeter.lovecalculator.Ui.LoveCalculateActivity;
import com.teldevo.lovemeter.lovecalculator.Ui.LoveHistoryActivity;
import com.teldevo.lovemeter.lovecalculator.Ui.LoveResultActivity;
import com.teldevo.lovemeter.lovecalculator.Ui.LoveSMSActivity;
import com.teldevo.lovemeter.lovecalculator.Ui.LoveSettingsActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {
    private LoveCalculateActivity activity;

    @Before
    public void openCalculator() {
        // setup runs create, start and resume, so views and listeners exist before any click.
        activity = Robolectric.buildActivity(LoveCalculateActivity.class).setup().get();
    }

    /** Types the names, clicks Calculate and returns the pair that the result screen gets, or null. */
    private LovePair calculate(String yourName, String partnerName) {
        ((EditText) activity.findViewById(R.id.dYourName)).setText(yourName);
        ((EditText) activity.findViewById(R.id.dLoverName)).setText(partnerName);
        activity.findViewById(R.id.dLoveCalculate).performClick();
        // getNextStartedActivity takes the intent off the queue, so each call sees only the
        // activity started by its own click. Null means the click was refused.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        assertEquals(LoveResultActivity.class.getName(), next.getComponent().getClassName());
        // The pair arrives serialized under EXTRA_PAIR, so the test reads the same fields the
        // result screen gets.
        return (LovePair) next.getSerializableExtra(AppConstants.EXTRA_PAIR);
    }

    private int historySize() throws Exception {
        // Opens its own helper on the same love.db and closes it afterwards, so the connection
        // does not outlive the check.
        HistoryDatabase history = new HistoryDatabase(activity);
        history.open();
        int size = history.getItems().size();
        history.close();
        return size;
    }

    @Test
    public void calculateOpensTheResultWithThePair() {
        // With no stored pair to override it, the percentage for both name pairs must equal what
        // ShareUtils computes for the same names.
        for (String[] names : new String[][]{{"Romeo", "Juliet"}, {"Ada", "Charles"}}) {
            LovePair pair = calculate(names[0], names[1]);
            assertEquals(names[0], pair.getYourName());
            assertEquals(names[1], pair.getLoverName());
            assertEquals(ShareUtils.calculatePercentage(names[0], names[1]), pair.getPercentage());
            // The note is drawn from the sms string array, so the test can only check that it is
            // one of those strings.
            assertTrue(Arrays.asList(activity.getResources().getStringArray(R.array.sms)).contains(pair.getNote()));
        }
        // A whitespace-only name counts as empty: no result screen starts and the field shows an
        // error.
        assertNull(calculate("  ", "Juliet"));
        assertEquals("Please enter your name", ((EditText) activity.findViewById(R.id.dYourName)).getError());
        // An empty partner name is refused the same way, with its own message.
        assertNull(calculate("Romeo", ""));
        assertEquals("Please enter partner's name", ((EditText) activity.findViewById(R.id.dLoverName)).getError());
    }

    @Test
    public void aStoredPairGivesItsPercentageAndNote() throws Exception {
        LoveDatabase database = new LoveDatabase(activity);
        database.open();
        LovePair stored = new LovePair();
        stored.setYourName("Romeo");
        stored.setLoverName("Juliet");
        stored.setPercentage(99);
        stored.setNote("Written in the stars");
        // A stored pair is looked up before the hash is used. ROMEO/juliet still matches
        // Romeo/Juliet because findPairs ignores case, and 99 replaces the hashed value.
        database.save(stored);
        LovePair pair = calculate("ROMEO", "juliet");
        assertEquals(99, pair.getPercentage());
        assertEquals("Written in the stars", pair.getNote());
    }

    @Test
    public void autoHistoryAddsAnEntryOnlyWhileOn() throws Exception {
        calculate("Romeo", "Juliet");
        calculate("Ada", "Charles");
        // Auto-history is on by default, so both calculations are recorded. Expecting exactly two
        // means the table starts empty in each test.
        assertEquals(2, historySize());
        LoveSettingsActivity settings = Robolectric.buildActivity(LoveSettingsActivity.class).setup().get();
        // Clicking the checkbox turns the stored setting off, and the calculator reads it on its
        // next calculation.
        settings.findViewById(R.id.dChkAutoHistory).performClick();
        calculate("Tristan", "Isolde");
        // Still two, because the third calculation was not recorded.
        assertEquals(2, historySize());
    }

    @Test
    public void calculatingShowsAnInterstitial() {
        calculate("Romeo", "Juliet");
        // The ad loads through the main looper, so the looper must run before the shown entry can
        // appear in the log.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("shown", ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
    }

    @Test
    public void drawerOpensTheScreensSharesTheAppAndClosesOnBack() {
        NavigationView navigation = (NavigationView) activity.findViewById(R.id.dNavView);
        // Items and screens are parallel arrays: item i must start screen i.
        int[] items = {R.id.nav_sms, R.id.nav_history, R.id.nav_settings};
        Class<?>[] screens = {LoveSMSActivity.class, LoveHistoryActivity.class, LoveSettingsActivity.class};
        for (int i = 0; i < items.length; i++) {
            activity.onNavigationItemSelected(navigation.getMenu().findItem(items[i]));
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        activity.onNavigationItemSelected(navigation.getMenu().findItem(R.id.nav_share));
        // Sharing goes through a chooser, so the real send intent is the chooser's EXTRA_INTENT.
        // Its text is the store prefix plus the package name.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.teldevo.lovemeter.lovecalculator",
                share.getStringExtra(Intent.EXTRA_TEXT));

        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.dDrawer);
        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, back closes the drawer instead of finishing the activity.
        activity.onBackPressed();
        // A second of looper time plus a computeScroll call let the closing animation finish
        // before the drawer state is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        // With the drawer closed, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resultCountsUpShowsTheMessageAndShares() {
        LovePair pair = calculate("Romeo", "Juliet");
        LoveResultActivity result = Robolectric.buildActivity(LoveResultActivity.class,
                new Intent(activity, LoveResultActivity.class).putExtra(AppConstants.EXTRA_PAIR, pair)).setup().get();
        // Six seconds of looper time let the count-up end on the final percentage and let the
        // toast and the vibration fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(String.valueOf(pair.getPercentage()), ((TextView) result.findViewById(R.id.txtResult)).getText().toString());
        // The two names appear on separate lines.
        assertEquals("Romeo\nJuliet", ((TextView) result.findViewById(R.id.txtName)).getText().toString());
        assertEquals(pair.getNote(), ((TextView) result.findViewById(R.id.txtQuotes)).getText().toString());
        assertEquals(ShareUtils.percentageMessage(pair.getPercentage()), ShadowToast.getTextOfLatestToast());
        // The test expects a 500 ms vibration.
        assertEquals(500, shadowOf((Vibrator) result.getSystemService(Vibrator.class)).getMilliseconds());

        result.findViewById(R.id.dButtonShare).performClick();
        Intent share = shadowOf(result).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertNotNull(text);
        // The share text must contain the first line of LovePair.toString, such as "Romeo + Juliet
        // = 87%". The text is passed as the assertion message, so a failure prints it.
        assertTrue(text, text.contains("Romeo + Juliet = " + pair.getPercentage() + "%"));
    }
}
