/*
 * Application subclass that runs once per process before any activity, and sets up shared services
 * there. onCreate stores the instance, starts the ad SDK, publishes the application context
 * through the static getAppContext, and gives ImageLoader its default configuration.
 */
package com.teldevo.lovemeter.lovecalculator.Extra;

import android.app.Application;
import android.content.Context;

import com.AdSdkInitializer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MyVideoListAppStore extends Application {
    private static Context appContext;
    private static MyVideoListAppStore instance;

    public static Context getAppContext() {
        return appContext;
    }

    public void setAppContext(Context applicationContext) {
        appContext = applicationContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // appContext is set only after this call, so getAppContext returns null while the ad SDK
        // initializes on first creation.
        AdSdkInitializer.initialize(this);
        setAppContext(getApplicationContext());
        // ImageLoader needs init before any display call, which is why it runs here before
        // activities start.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
