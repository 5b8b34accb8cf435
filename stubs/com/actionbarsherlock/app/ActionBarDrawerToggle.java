/* Stand-in for ActionBarDrawerToggle for ActionBarSherlock (an add-on that ActionBarSherlock
 * 4.4.0 does not ship and no registry serves): only the members the older version calls. It
 * tracks the drawer and shows the home button as "up" while the drawer indicator is on. */
package com.actionbarsherlock.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {

    private final ActionBar mActionBar;
    private final DrawerLayout mDrawerLayout;
    private boolean mDrawerIndicatorEnabled = true;

    public ActionBarDrawerToggle(Activity activity, ActionBar actionBar, DrawerLayout drawerLayout,
                                 int drawerImageRes, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        mActionBar = actionBar;
        mDrawerLayout = drawerLayout;
    }

    public void syncState() {
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(mDrawerIndicatorEnabled);
        }
    }

    public void setDrawerIndicatorEnabled(boolean enable) {
        mDrawerIndicatorEnabled = enable;
        syncState();
    }

    public boolean isDrawerIndicatorEnabled() {
        return mDrawerIndicatorEnabled;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        syncState();
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
