/*
 * Stateless helpers for the result screen. They give a fixed percentage for two names, a message
 * chosen by which quarter that percentage falls in, and a toast. They also build chooser intents
 * that share text, a PNG of a bitmap, or the app's store link.
 */
package com;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * The love percentage, its message, and sharing.
 */
public class ShareUtils {

    /**
     * 0 to 100, the same each time for the same names whatever their case.
     */
    public static int calculatePercentage(String yourName, String partnerName) {
        // Lowercasing with Locale.ROOT keeps ROMEO and romeo equal on any device locale. The
        // newline keeps the two names apart, so ab+c and a+bc give different strings.
        String names = yourName.toLowerCase(Locale.ROOT) + "\n" + partnerName.toLowerCase(Locale.ROOT);
        // hashCode may be negative, so the remainder runs from -100 to 100, and abs brings it into
        // 0 to 100. A hash of -205 gives -3 and then 3.
        return Math.abs(names.hashCode() % 101);
    }

    public static String percentageMessage(int percentage) {
        // Bands: 0 to 24 is friends, 25 to 49 a spark, 50 to 74 a good match, and 75 and above
        // true love. A negative value falls in the first band.
        if (percentage < 25) {
            return "Better as friends";
        } else if (percentage < 50) {
            return "There is a spark";
        } else if (percentage < 75) {
            return "A good match";
        }
        return "True love!";
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser lets the user pick the target app each time.
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    /**
     * Sends the bitmap as a PNG stream with the text. Falls back to the text alone when the file
     * can't be written.
     */
    public static void shareImage(Context context, String text, Bitmap bitmap) {
        // Always the same cache file, so each share overwrites the previous image.
        File file = new File(context.getCacheDir(), "images/share.png");
        // Creates the images folder on first use.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // On a write error the text is still shared, on its own.
            shareText(context, text);
            return;
        }
        // getUriForFile needs a FileProvider declared under this authority whose paths include
        // this cache folder. Otherwise it throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Lets the receiving app read the content URI without any file access of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public static void shareApp(Context context) {
        shareText(context, AppHelper.STORE_LINK + context.getPackageName());
    }
}
