package com;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Stand-in for the obfuscated image loading listener of Universal Image Loader.
 */
public interface akz {
    void a(String imageUri, View view);

    void a(String imageUri, View view, Bitmap loadedImage);

    void a(String imageUri, View view, akh failReason);

    void b(String imageUri, View view);
}
