package com;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.view.MenuInflater;

/**
 * Stand-in for the obfuscated AppCompat activity base: hands on to the support library's
 * AppCompatDelegate.
 */
public class hw extends Activity {
    private AppCompatDelegate delegate;

    private AppCompatDelegate delegate() {
        if (delegate == null) {
            delegate = AppCompatDelegate.create(this, null);
        }
        return delegate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        delegate().installViewFactory();
        delegate().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        delegate().onPostCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        delegate().setContentView(layoutResID);
    }

    @Override
    public MenuInflater getMenuInflater() {
        return delegate().getMenuInflater();
    }

    @Override
    protected void onStop() {
        super.onStop();
        delegate().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        delegate().onDestroy();
    }

    public void setSupportActionBar(Toolbar toolbar) {
        delegate().setSupportActionBar(toolbar);
    }

    public hq getSupportActionBar() {
        return new hq(delegate().getSupportActionBar());
    }
}
