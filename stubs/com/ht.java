package com;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;

/**
 * Stand-in for the obfuscated ActionBarDrawerToggle of the support library.
 */
public class ht extends ActionBarDrawerToggle {
    public ht(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openRes, int closeRes) {
        super(activity, drawerLayout, toolbar, openRes, closeRes);
    }

    public void a() {
        syncState();
    }
}
