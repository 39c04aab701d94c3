package com.teldevo.lovemeter.lovecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.teldevo.lovemeter.lovecalculator.LaunchData.StartMainActivity;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /** The feed stand-in from stubs/rides, served where AppHelper.RIDES_URL points; feed replaces rides.json when set. */
    static String feed;
    private HttpServer server;

    @Before
    public void serveFeed() throws Exception {
        feed = null;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        server.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring(1);
            byte[] body = feed != null && name.equals("rides.json") ? feed.getBytes() : Files.readAllBytes(Paths.get("stubs/rides", name));
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopFeed() {
        server.stop(0);
    }

    static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void launchFillsTheGridFromTheFeed() throws Exception {
        StartMainActivity activity = Robolectric.buildActivity(StartMainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.dListAppListFooter);
        idleUntil(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("Date Planner", StartMainActivity.rideList.get(1).getName());
    }
}
