/*
 * Robolectric tests that drive the app's secondary screens. Each test builds an activity through
 * setup(), works its views, menu items or dialogs, and checks list rows, started intents, toasts
 * or stored data. One screen is chained to the next by building the next activity from the intent
 * the first one started. Databases and preferences are opened with the application context, so
 * what a test writes is what the screen under test reads.
 */
package com.teldevo.lovemeter.lovecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.AppConstants;
import com.HistoryDatabase;
import com.LoveDatabase;
import com.LovePair;
import com.PreferenceStore;
import com.teldevo.lovemeter.lovecalculator.Ui.LoveAddPairActivity;
import com.teldevo.lovemeter.lovecalculator.Ui.LoveHistoryActivity;
import com.teldevo.lovemeter.lovecalculator.Ui.LovePredefinedActivity;
import com.teldevo.lovemeter.lovecalculator.Ui.LoveResultActivity;
import com.teldevo.lovemeter.lovecalculator.Ui.LoveSMSActivity;
import com.teldevo.lovemeter.lovecalculator.Ui.LoveSettingsActivity;
import com.teldevo.lovemeter.lovecalculator.Ui.LoveShareActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Builds a LovePair from its four parts. The tests use it both as a predefined row and as a
     * history entry.
     */
    private static LovePair pair(String yourName, String loverName, int percentage, String note) {
        LovePair pair = new LovePair();
        pair.setYourName(yourName);
        pair.setLoverName(loverName);
        pair.setPercentage(percentage);
        pair.setNote(note);
        return pair;
    }

    /**
     * Reads every adapter item rather than the laid-out child views, so rows off screen count too.
     * Each row is the item's toString, compared with text such as "Ada + Charles = 70%\nSecond".
     */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(list.getAdapter().getItem(i).toString());
        }
        return rows;
    }

    /**
     * Clicks the given button of the most recently shown dialog, then runs pending main-looper
     * work so the list and database reflect the choice. It must follow an action that opens a
     * dialog.
     */
    private static void answer(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void smsListShowsEveryMessageAndOpensTheShareScreen() {
        LoveSMSActivity sms = Robolectric.buildActivity(LoveSMSActivity.class).setup().get();
        ListView list = (ListView) sms.findViewById(R.id.dListSms);
        List<String> messages = Arrays.asList(sms.getResources().getStringArray(R.array.sms));
        // Equal size plus containsAll means the list holds the string array's entries and no extra
        // rows, in any order.
        assertEquals(messages.size(), rows(list).size());
        assertTrue(rows(list).containsAll(messages));

        // Clicks the second row and builds the share screen from the intent that click started;
        // the share screen's edit box must hold that row's text.
        shadowOf(list).performItemClick(1);
        Intent next = shadowOf(sms).getNextStartedActivity();
        LoveShareActivity share = Robolectric.buildActivity(LoveShareActivity.class, next).setup().get();
        assertEquals(rows(list).get(1), ((EditText) share.findViewById(R.id.dEditShare)).getText().toString());
    }

    @Test
    public void shareScreenSendsTheLoadedImageWithTheTextOrTheEditedTextAlone() throws Exception {
        // Writes a real 8x8 PNG into the cache directory so the image extra points at a readable
        // file URI.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "heart.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoveShareActivity.class)
                .putExtra(AppConstants.EXTRA_TEXT, "Forever yours")
                .putExtra(AppConstants.EXTRA_IMAGE_URL, Uri.fromFile(png).toString());
        LoveShareActivity share = Robolectric.buildActivity(LoveShareActivity.class, intent).setup().get();
        View image = share.findViewById(R.id.dImageShare);
        // The share button is clicked only after the image view turns visible, so the image is
        // shown before the send.
        LaunchTest.idleUntil(() -> image.getVisibility() == View.VISIBLE);
        share.findViewById(R.id.dButtonShare).performClick();
        // The started intent wraps the send intent under Intent.EXTRA_INTENT, as a chooser does,
        // so type and extras are read from the inner intent.
        Intent sent = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", sent.getType());
        assertEquals("Forever yours", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(sent.hasExtra(Intent.EXTRA_STREAM));

        // The same intent, now without an image, rebuilds the screen. The edited text, not the
        // original extra, must be sent, as plain text.
        intent.removeExtra(AppConstants.EXTRA_IMAGE_URL);
        share = Robolectric.buildActivity(LoveShareActivity.class, intent).setup().get();
        ((EditText) share.findViewById(R.id.dEditShare)).setText("Always yours");
        share.findViewById(R.id.dButtonShare).performClick();
        sent = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", sent.getType());
        assertEquals("Always yours", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void historyListsEntriesAndClearsOnlyWhenConfirmed() throws Exception {
        HistoryDatabase history = new HistoryDatabase(RuntimeEnvironment.getApplication());
        history.open();
        history.addEntry(pair("Romeo", "Juliet", 36, "First"));
        history.addEntry(pair("Ada", "Charles", 70, "Second"));
        LoveHistoryActivity activity = Robolectric.buildActivity(LoveHistoryActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.dListHistory);
        // Romeo was added first but is listed last, so this screen shows the newest entry first.
        assertEquals(Arrays.asList("Ada + Charles = 70%\nSecond", "Romeo + Juliet = 36%\nFirst"), rows(list));

        shadowOf(activity).clickMenuItem(R.id.action_clear);
        // Cancelling keeps both rows. Only the positive button empties both the list and the
        // stored history.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, rows(list).size());
        shadowOf(activity).clickMenuItem(R.id.action_clear);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, rows(list).size());
        assertEquals(0, history.getItems().size());
    }

    @Test
    public void settingsShowAndSaveAutoHistoryAndOpenPredefined() {
        // Sets the stored flag to false first so the checkbox's starting state does not depend on
        // the default.
        new PreferenceStore(RuntimeEnvironment.getApplication()).setAutoHistory(false);
        LoveSettingsActivity settings = Robolectric.buildActivity(LoveSettingsActivity.class).setup().get();
        CheckBox box = (CheckBox) settings.findViewById(R.id.dChkAutoHistory);
        assertEquals(false, box.isChecked());
        box.performClick();
        // A fresh PreferenceStore already reads true after the click, so the checkbox saves on
        // change, without leaving the screen.
        assertEquals(true, new PreferenceStore(settings).isAutoHistory());
        settings.findViewById(R.id.dPredefined).performClick();
        assertEquals(LovePredefinedActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void predefinedListDeletesAndAddsPairs() throws Exception {
        LoveDatabase database = new LoveDatabase(RuntimeEnvironment.getApplication());
        database.open();
        // Romeo is saved first, and this list keeps save order, so position 0 is Romeo.
        database.save(pair("Romeo", "Juliet", 99, "Stars"));
        database.save(pair("Ada", "Charles", 80, "Engines"));
        ActivityController<LovePredefinedActivity> controller = Robolectric.buildActivity(LovePredefinedActivity.class).setup();
        LovePredefinedActivity predefined = controller.get();
        ListView list = (ListView) predefined.findViewById(R.id.dListPredefined);
        // Calls the long-click listener directly with no view. Confirming removes row 0, which
        // leaves only Ada.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("Ada + Charles = 80%\nEngines"), rows(list));

        shadowOf(predefined).clickMenuItem(R.id.action_add);
        LoveAddPairActivity add = Robolectric.buildActivity(LoveAddPairActivity.class,
                shadowOf(predefined).getNextStartedActivity()).setup().get();
        int[] fields = {R.id.dYourName, R.id.dLoverName, R.id.dPercentage, R.id.dLoveSMS};
        String[] values = {"Tristan", "Isolde", "75", "Potion"};
        String[] toasts = {"Please enter your name", "Please enter partner's name", "Please enter percentage", "Please enter note"};
        // Each pass clicks Save while the fields from index i onward are still empty, so the toast
        // names the first empty field and nothing is saved (still one row); the pass then fills
        // that field. For example, pass 1 has only the name filled and expects the partner's-name
        // toast.
        for (int i = 0; i < fields.length; i++) {
            add.findViewById(R.id.dSave).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertEquals(1, database.getAll().size());
            ((EditText) add.findViewById(fields[i])).setText(values[i]);
        }
        // With all four fields set, Save stores the pair and finishes the add screen.
        add.findViewById(R.id.dSave).performClick();
        assertTrue(add.isFinishing());
        // After the predefined screen cycles back to resumed, the new pair is listed after Ada, at
        // index 1.
        controller.pause().stop().restart().start().resume();
        assertEquals("Tristan + Isolde = 75%\nPotion", rows(list).get(1));
    }

    @Test
    public void upArrowLeavesEachSubScreen() {
        // Every screen is built without extras, and the home item must finish it. The class name
        // labels a failing case.
        for (Class<? extends Activity> screen : Arrays.asList(LoveResultActivity.class, LoveSMSActivity.class,
                LoveShareActivity.class, LoveHistoryActivity.class, LoveSettingsActivity.class,
                LovePredefinedActivity.class, LoveAddPairActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            shadowOf(activity).clickMenuItem(android.R.id.home);
            assertTrue(screen.getName(), activity.isFinishing());
        }
    }
}
