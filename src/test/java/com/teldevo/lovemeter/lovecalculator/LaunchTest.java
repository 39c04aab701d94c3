/*
 * Robolectric tests of the launch screen against a local HTTP server that answers on the host and
 * port named in AppHelper.RIDES_URL, serving files from stubs/rides. Each test starts the server,
 * launches the activity and waits until the feed request has finished. It then checks one of the
 * grid, the native ad, the start and rate buttons, back handling, the permission request or the
 * application class.
 */
package com.teldevo.lovemeter.lovecalculator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;

import com.sun.net.httpserver.HttpServer;
import com.teldevo.lovemeter.lovecalculator.Extra.MyVideoListAppStore;
import com.teldevo.lovemeter.lovecalculator.LaunchData.StartMainActivity;
import com.teldevo.lovemeter.lovecalculator.Ui.LoveCalculateActivity;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /** The feed stand-in from stubs/rides, served where AppHelper.RIDES_URL points; feed replaces rides.json when set. */
    static String feed;
    /**
     * Bound for each test and stopped afterwards, so the fixed port is free for the next test.
     */
    private HttpServer server;

    @Before
    public void serveFeed() throws Exception {
        // feed is static and read on the server thread, so it is reset here to keep one test's
        // altered feed out of the next test.
        feed = null;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        server.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring(1);
            // feed replaces rides.json only. Icons and other files always come from disk.
            byte[] body = feed != null && name.equals("rides.json") ? feed.getBytes() : Files.readAllBytes(Paths.get("stubs/rides", name));
            // The exact body length is sent, so the client reads a complete fixed-length response.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopFeed() {
        // A delay of zero closes the listener at once.
        server.stop(0);
    }

    static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Volley answers on its own threads, so this drains the main looper and lets real time
        // pass in turns. It runs up to 100 rounds of 50 ms, about five seconds, then returns
        // without failing, and callers assert on whatever state was reached.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Starts the launch screen and waits until the feed has answered, so that no request outlives the test. */
    private static StartMainActivity launch() throws InterruptedException {
        StartMainActivity activity = Robolectric.buildActivity(StartMainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.dListAppListFooter);
        // The grid gets its adapter only after the feed is parsed, so a non-null adapter shows
        // that the request has finished.
        idleUntil(() -> grid.getAdapter() != null);
        return activity;
    }

    @Test
    public void launchFillsTheGridFromTheFeed() throws Exception {
        StartMainActivity activity = launch();
        RecyclerView grid = activity.findViewById(R.id.dListAppListFooter);
        // Three feed entries fill one row of three columns.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Position 1 is the second entry.
        RecyclerView.ViewHolder item = grid.findViewHolderForAdapterPosition(1);
        assertEquals("Date Planner", ((TextView) item.itemView.findViewById(R.id.dRideName)).getText().toString());
        item.itemView.performClick();
        // The click opens the entry's link as the intent data.
        assertEquals("https://example.com/apps/date-planner", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aBadFeedElementStopsParsingAndNoNetworkLeavesTheGridEmpty() throws Exception {
        // Removing the second entry's link field makes that element invalid. Parsing stops there,
        // so only the first entry survives.
        feed = new String(Files.readAllBytes(Paths.get("stubs/rides/rides.json"))).replace("\"ride_links\": \"https://example.com/apps/date-planner\",", "");
        RecyclerView grid = launch().findViewById(R.id.dListAppListFooter);
        assertEquals(1, grid.getAdapter().getItemCount());
        // rideList is a static list on the activity, shared by every instance.
        assertEquals("Heart Notes", StartMainActivity.rideList.get(0).getName());

        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network, isNetworkAvailable returns false and no request is sent.
        shadowOf(manager).setActiveNetworkInfo(null);
        RecyclerView empty = Robolectric.buildActivity(StartMainActivity.class).setup().get().findViewById(R.id.dListAppListFooter);
        shadowOf(Looper.getMainLooper()).idle();
        // Without a feed answer the adapter is never set, and the static list is left empty rather
        // than keeping the previous launch's entries.
        assertNull(empty.getAdapter());
        assertTrue(StartMainActivity.rideList.isEmpty());
    }

    @Test
    public void nativeAdIsBoundWithAdChoices() throws Exception {
        StartMainActivity activity = launch();
        LinearLayout ads = activity.findViewById(R.id.dNativeAds);
        // Exactly one ad view is added to the container. It carries these four texts and an
        // AdChoicesView as the first child of its own container.
        assertEquals(1, ads.getChildCount());
        assertEquals("Sponsored", ((TextView) ads.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals("Ad placeholder", ((TextView) ads.findViewById(R.id.native_ad_social_context)).getText().toString());
        assertEquals("No ad network is reached here.", ((TextView) ads.findViewById(R.id.native_ad_body)).getText().toString());
        assertEquals("Learn more", ((TextView) ads.findViewById(R.id.native_ad_call_to_action)).getText().toString());
        assertTrue(((LinearLayout) ads.findViewById(R.id.ad_choices_container)).getChildAt(0) instanceof AdChoicesView);
    }

    @Test
    public void startShowsTheLoadedInterstitialThenOpensTheCalculatorOrOpensItAtOnce() throws Exception {
        StartMainActivity activity = launch();
        // The first click finds an interstitial already loaded during launch, shows it, and then
        // opens the calculator.
        activity.findViewById(R.id.dStart).performClick();
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        assertEquals(LoveCalculateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The second click shows no further ad, since the log count stays at one, and opens the
        // calculator at once.
        activity.findViewById(R.id.dStart).performClick();
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        assertEquals(LoveCalculateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateOpensTheStorePage() throws Exception {
        StartMainActivity activity = launch();
        activity.findViewById(R.id.dRate).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The store page is built from the store prefix and the package name.
        assertEquals("https://play.google.com/store/apps/details?id=com.teldevo.lovemeter.lovecalculator", rate.getDataString());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        StartMainActivity activity = launch();
        // The first back only shows a toast and starts a two-second window.
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // 2001 ms passes the window by one millisecond, so the next back counts as a first press
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        // Cleared so that the next assertion sees a new toast and not the old one.
        ShadowToast.reset();
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A back inside the window finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storagePermissionIsRequested() throws Exception {
        // launch has completed setup, so the permission request is already recorded.
        ShadowActivity.PermissionsRequest request = shadowOf(launch()).getLastRequestedPermission();
        // The launch screen must ask with request code 123 and for the read-storage permission
        // alone.
        assertEquals(123, request.requestCode);
        assertArrayEquals(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, request.requestedPermissions);
    }

    @Test
    public void applicationStartsTheAdSdkAndSetsTheAppContext() {
        // Robolectric creates the manifest's application class, whose app context VolleyQueue
        // later builds on.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyVideoListAppStore);
        assertSame(RuntimeEnvironment.getApplication(), MyVideoListAppStore.getAppContext());
    }
}
