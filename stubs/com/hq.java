package com;

import android.support.v7.app.ActionBar;

/**
 * Stand-in for the obfuscated support action bar that hw hands out.
 */
public class hq {
    private final ActionBar actionBar;

    hq(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /**
     * Shows the home (up) arrow.
     */
    public void a(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
