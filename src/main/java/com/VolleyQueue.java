/*
 * Lazily builds one Volley RequestQueue for the whole app on the context held by
 * MyVideoListAppStore, so that context must be set before the first getInstance. add tags every
 * request so that a group can later be cancelled through the queue by the same tag.
 */
package com;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.teldevo.lovemeter.lovecalculator.Extra.MyVideoListAppStore;

/**
 * The app's one request queue, built on the application context.
 */
public class VolleyQueue {
    private static VolleyQueue instance;
    private final RequestQueue queue;

    private VolleyQueue() {
        queue = Volley.newRequestQueue(MyVideoListAppStore.getAppContext());
    }

    /**
     * synchronized stops two threads from each building a queue on first use.
     */
    public static synchronized VolleyQueue getInstance() {
        if (instance == null) {
            instance = new VolleyQueue();
        }
        return instance;
    }

    public <T> void add(Request<T> request, String tag) {
        request.setTag(tag);
        queue.add(request);
    }
}
