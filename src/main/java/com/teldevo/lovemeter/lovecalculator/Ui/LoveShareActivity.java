/*
 * Lets the user edit a text and share it, together with an image when one has loaded. initViews
 * prefills the field from EXTRA_TEXT and, given EXTRA_IMAGE_URL, asks Universal Image Loader to
 * load that image with memory and disk caching. On success the bitmap is kept and the image view
 * is shown. shareContent reads the field at click time and shares image plus text when a bitmap is
 * set, or text alone otherwise.
 */
package com.teldevo.lovemeter.lovecalculator.Ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.AppConstants;
import com.ShareUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.teldevo.lovemeter.lovecalculator.R;

/**
 * Allows text and image to be shared
 */
public class LoveShareActivity extends AppCompatActivity implements View.OnClickListener {

    private Context context;

    private EditText shareEdit;
    private ImageView imageView;
    /**
     * Null until a load completes, so a failed, cancelled or absent image leaves sharing to text
     * alone.
     */
    private Bitmap bitmap;

    private DisplayImageOptions imageOptions;
    private String text;

    private void initViews() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        shareEdit = (EditText) findViewById(R.id.dEditShare);
        imageView = (ImageView) findViewById(R.id.dImageShare);

        Typeface typeface = Typeface.createFromAsset(getAssets(), AppConstants.FONT_QUOTES);
        shareEdit.setTypeface(typeface);

        // RGB_565 stores two bytes per pixel with no alpha, half of ARGB_8888, and EXIF
        // orientation is applied on decode.
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // Without this extra the field starts empty. shareContent sends what shareEdit holds then.
        if (getIntent().hasExtra(AppConstants.EXTRA_TEXT)) {
            text = getIntent().getExtras().getString(AppConstants.EXTRA_TEXT);
            shareEdit.setText(text);
        }

        if (getIntent().hasExtra(AppConstants.EXTRA_IMAGE_URL)) {
            // displayImage loads asynchronously, so the callbacks below may run after onCreate has
            // returned.
            ImageLoader.getInstance().displayImage(
                    getIntent().getExtras().getString(AppConstants.EXTRA_IMAGE_URL),
                    imageView, imageOptions, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            bitmap = loadedImage;
                            // The view is made visible only on success; the other callbacks leave
                            // it as the layout set it.
                            imageView.setVisibility(View.VISIBLE);
                            imageView.setImageBitmap(loadedImage);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                        }
                    });
        }
    }

    private void shareContent() {
        // The text as edited, not the original extra, is what gets shared.
        text = shareEdit.getText().toString();
        if (bitmap != null)
            ShareUtils.shareImage(context, text, bitmap);
        else
            ShareUtils.shareText(context, text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dButtonShare:
                shareContent();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loveshare);

        context = this;

        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
