package com;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.teldevo.lovemeter.lovecalculator.Extra.MyVideoListAppStore;

/**
 * Stand-in for the obfuscated Universal Image Loader: hands on to ImageLoader, initialized on
 * first use.
 */
public class akb {
    private static final akb INSTANCE = new akb();

    public static akb a() {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(MyVideoListAppStore.getAppContext()));
        }
        return INSTANCE;
    }

    public void a(String uri, ImageView imageView, aka options, final akz listener) {
        ImageLoader.getInstance().displayImage(uri, imageView, options == null ? null : options.options,
                listener == null ? null : new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        listener.a(imageUri, view);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        listener.a(imageUri, view, new akh(failReason));
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        listener.a(imageUri, view, loadedImage);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        listener.b(imageUri, view);
                    }
                });
    }
}
