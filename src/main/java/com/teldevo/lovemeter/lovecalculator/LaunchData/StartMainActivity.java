/*
 * Launch screen with a start button, a rate button, a native ad and a grid of rides fetched as
 * JSON. onCreate runs the steps in order: a storage permission request on API 23+, creation and
 * first load of the interstitial, the ride request, the native ad load, then the click listeners.
 * The static rideList is filled by the network callback and passed to RideAdapter. launchAfterAd
 * links onClick to the interstitial's close listener. exitPending makes back need two presses
 * within 2000 ms.
 */
package com.teldevo.lovemeter.lovecalculator.LaunchData;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.RideAdapter;
import com.RideItem;
import com.VolleyQueue;
import com.AppHelper;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.teldevo.lovemeter.lovecalculator.R;
import com.teldevo.lovemeter.lovecalculator.Ui.LoveCalculateActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartMainActivity extends Activity implements View.OnClickListener {
    /**
     * Static, so the list outlives the activity. loadRides and each feed answer clear it first so
     * recreations don't stack duplicate rides.
     */
    public static ArrayList<RideItem> rideList = new ArrayList<>();
    /**
     * Created in loadNativeAd, read by its listener when the ad arrives, and destroyed in
     * onDestroy.
     */
    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer;
    private LinearLayout nativeAdView;

    private ImageView rateView;
    private ImageView startView;
    private InterstitialAd interstitialAd;
    /**
     * Set by the first back press and cleared by a runnable posted 2000 ms later.
     */
    boolean exitPending = false;

    /**
     * Becomes 1 just before the interstitial is shown from onClick, so onAdClosed knows to open
     * the calculator afterwards.
     */
    int launchAfterAd = 0;



    /**
     * On API 23+, adds permission to list when it is not granted. Returns false only
     * when it is missing and no rationale should be shown. Below API 23 it adds nothing and
     * returns true.
     */
    private boolean collectMissingPermission(List<String> list, String permission) {
        // For example, on API 23+ a denied permission whose rationale check is true is added and
        // the method returns true. If the rationale check is false it is added and the method
        // returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            list.add(permission);
            if (!shouldShowRequestPermissionRationale(permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Loading is asynchronous, so the views are built only in onAdLoaded. On error the container
     * stays empty.
     */
    private void loadNativeAd() {
        this.nativeAd = new NativeAd(this, getResources().getString(R.string.fb_native));
        this.nativeAd.setAdListener(new AdListener() {
            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (StartMainActivity.this.nativeAd != null) {
                    // Drops any earlier view registration before the ad is bound to freshly
                    // inflated views.
                    StartMainActivity.this.nativeAd.unregisterView();
                }
                StartMainActivity.this.nativeAdContainer = (LinearLayout) StartMainActivity.this.findViewById(R.id.dNativeAds);

                LayoutInflater inflater = LayoutInflater.from(StartMainActivity.this);
                // Inflates with attachToRoot false so the container's layout params apply, then
                // adds the view explicitly. Each load appends one more view.
                StartMainActivity.this.nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, StartMainActivity.this.nativeAdContainer, false);
                StartMainActivity.this.nativeAdContainer.addView(StartMainActivity.this.nativeAdView);

                ImageView iconView = (ImageView) StartMainActivity.this.nativeAdView.findViewById(R.id.native_ad_icon);
                TextView titleView = (TextView) StartMainActivity.this.nativeAdView.findViewById(R.id.native_ad_title);
                MediaView mediaView = (MediaView) StartMainActivity.this.nativeAdView.findViewById(R.id.native_ad_media);
                TextView socialContextView = (TextView) StartMainActivity.this.nativeAdView.findViewById(R.id.native_ad_social_context);
                TextView bodyView = (TextView) StartMainActivity.this.nativeAdView.findViewById(R.id.native_ad_body);
                Button callToActionButton = (Button) StartMainActivity.this.nativeAdView.findViewById(R.id.native_ad_call_to_action);

                titleView.setText(StartMainActivity.this.nativeAd.getAdTitle());

                socialContextView.setText(StartMainActivity.this.nativeAd.getAdSocialContext());
                bodyView.setText(StartMainActivity.this.nativeAd.getAdBody());
                callToActionButton.setText(StartMainActivity.this.nativeAd.getAdCallToAction());

                NativeAd.downloadAndDisplayImage(StartMainActivity.this.nativeAd.getAdIcon(), iconView);

                mediaView.setNativeAd(StartMainActivity.this.nativeAd);

                ((LinearLayout) StartMainActivity.this.findViewById(R.id.ad_choices_container)).addView(new AdChoicesView(StartMainActivity.this, StartMainActivity.this.nativeAd, true));

                // The whole container is registered, but only the title and the call-to-action
                // button are passed as clickable.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(titleView);
                clickableViews.add(callToActionButton);
                StartMainActivity.this.nativeAd.registerViewForInteraction(StartMainActivity.this.nativeAdContainer, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }
        });
        this.nativeAd.loadAd();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestRequiredPermissions() {
        // Only READ_EXTERNAL_STORAGE is checked. Nothing is requested when it is already granted,
        // and request code 123 labels the result.
        List<String> permissionsNeeded = new ArrayList<>();
        List<String> missingPermissions = new ArrayList<>();
        if (!collectMissingPermission(missingPermissions, "android.permission.READ_EXTERNAL_STORAGE")) {
            permissionsNeeded.add("Camera");
        }
        if (missingPermissions.size() > 0) {
            requestPermissions(missingPermissions.toArray(new String[missingPermissions.size()]), 123);
        }
    }

    void loadRides() {
        // Clears first, so an offline device is left with an empty list and the grid gets no
        // adapter.
        rideList.clear();
        if (AppHelper.isNetworkAvailable(this)) {
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(AppHelper.RIDES_URL, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    onRidesLoaded(response);
                }

                public void onRidesLoaded(JSONArray response) {
                    RideItem rideItem;
                    Log.e("response", response.toString());
                    int i = 0;
                    // Cleared again on the response so each answer replaces the list rather than
                    // adding to it.
                    rideList.clear();
                    try {
                        // A JSONException at item i ends the loop but keeps the earlier rides: a
                        // bad object at index 2 leaves two rides, and the grid is still built.
                        while (i < response.length()) {
                            rideItem = new RideItem();
                            JSONObject rideObject = response.getJSONObject(i);
                            String name = rideObject.getString("ride_name");
                            String links = rideObject.getString("ride_links");
                            String icon = rideObject.getString("ride_icon");
                            String accountLink = rideObject.getString("ride_acc_link");
                            rideItem.setIcon(icon);
                            rideItem.setLinks(links);
                            rideItem.setName(name);
                            rideItem.setAccountLink(accountLink);
                            rideList.add(rideItem);
                            i++;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    RecyclerView footerRecyclerView = (RecyclerView) findViewById(R.id.dListAppListFooter);
                    final RideAdapter ridesAdapter = new RideAdapter(rideList);
                    // Three columns. Vertical scrolling is forced on even though the grid sits
                    // inside a NestedScrollView.
                    footerRecyclerView.setLayoutManager(new GridLayoutManager(StartMainActivity.this, 3) {
                        @Override
                        public boolean canScrollVertically() {
                            return true;
                        }
                    });
                    // The next step resets the outer scroll view to the top, because filling the
                    // grid can move it.
                    footerRecyclerView.setAdapter(ridesAdapter);
                    ((NestedScrollView) StartMainActivity.this.findViewById(R.id.dScroll)).scrollTo(0, 0);

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Errors are only logged, so the list stays empty from the earlier clear.
                    VolleyLog.d("", "Error: " + volleyError.getMessage());
                }
            });
            VolleyQueue.getInstance().add(jsonArrayRequest, AppHelper.RIDES_URL);
        }
    }

    @Override
    public void onBackPressed() {
        // A second press while the flag is set finishes the activity through the default back
        // handling.
        if (exitPending) {
            super.onBackPressed();
        } else {
            exitPending = true;
            Toast.makeText(StartMainActivity.this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            // For example, a press at 0 s sets the flag, a press at 1.5 s exits, and a press at
            // 2.5 s shows the toast again.
            final Handler handler = new Handler();
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            };
            handler.postDelayed(runnable, 2000);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dStart:
                // When an ad is ready the launch waits for onAdClosed. Otherwise the calculator
                // opens at once.
                if (interstitialAd.isLoaded()) {
                    launchAfterAd = 1;
                    interstitialAd.show();
                } else {
                    startActivity(new Intent(this, LoveCalculateActivity.class));
                }
                return;
            case R.id.dRate:
                // Rating is delegated to AppHelper with this activity as context.
                AppHelper.rateApp(StartMainActivity.this);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_loveopen);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestRequiredPermissions();
        }

        // The interstitial is created once per activity instance. Its listener reloads an ad on
        // every close so that the next start press can show one.
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getApplicationContext().getString(R.string.g_Interstitial));
            interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // The reload comes before the launch check, so an ad starts loading even when
                    // no launch follows.
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                    if (launchAfterAd == 1) {
                        startActivity(new Intent(StartMainActivity.this, LoveCalculateActivity.class));
                    }
                }
            });
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }




        // Both loads start after setContentView, so the views their callbacks look up already
        // exist.
        loadRides();
        loadNativeAd();
        this.startView = (ImageView) findViewById(R.id.dStart);
        this.rateView = (ImageView) findViewById(R.id.dRate);
        this.startView.setOnClickListener(this);
        this.rateView.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (nativeAd != null) {
            // Releases the native ad. The null check covers a destroy that happens before
            // loadNativeAd has run.
            nativeAd.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any exception, such as a null from findViewById, is swallowed, and the scroll reset is
        // then skipped.
        try {
            ((NestedScrollView) findViewById(R.id.dScroll)).scrollTo(0, 0);
        } catch (Exception e) {
        }
    }
}
