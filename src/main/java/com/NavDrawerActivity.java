/*
 * Base class for drawer screens. refreshDrawer expects the subclass layout to contain dNavView,
 * and it unchecks every menu item so no entry stays highlighted.
 */
package com;

import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;

import com.teldevo.lovemeter.lovecalculator.R;

/**
 * Base of the screens with the navigation drawer.
 */
public class NavDrawerActivity extends AppCompatActivity {

    /**
     * Clears the checked item of the drawer menu.
     */
    public void refreshDrawer() {
        Menu menu = ((NavigationView) findViewById(R.id.dNavView)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setChecked(false);
        }
    }
}
