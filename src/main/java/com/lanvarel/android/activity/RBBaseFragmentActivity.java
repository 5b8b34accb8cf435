/*
 * Adds fragment handling on top of the base activity. onCreate caches the support fragment manager
 * that the hide, show, add and replace helpers build their transactions from. The static FRAGMENT
 * tag that a subclass sets in its own onCreate is copied per instance in onPostCreate and written
 * back into the saved state.
 */
package com.lanvarel.android.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

public abstract class RBBaseFragmentActivity extends RBBaseActivity {

    protected FragmentManager mFragmentManager;
    /**
     * Static, so it is shared by every subclass; each subclass assigns it in onCreate before
     * reading its saved state.
     */
    protected static String FRAGMENT;
    /** Tag this activity set in its own onCreate. */
    private String mFragmentTag;
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mFragmentManager = getSupportFragmentManager();
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after the subclass's onCreate, so this captures the tag it just set,
        // e.g. "SearchFragment", even if another activity reassigns FRAGMENT later.
        mFragmentTag = FRAGMENT;
    }
    
    protected void hideFragment(final Fragment fragment) {
        final FragmentTransaction trans = mFragmentManager.beginTransaction();
        
        trans.hide(fragment);
        trans.commit();
    }
    
    protected void showFragment(final Fragment fragment) {
        final FragmentTransaction trans = mFragmentManager.beginTransaction();
        
        trans.show(fragment);
        trans.commit();
    }
    
    protected void addFragment(final Fragment fragment) {
        final FragmentTransaction trans = mFragmentManager.beginTransaction();
        
        trans.add(0, fragment);
        trans.commit();
    }
    
    public void replaceFragment(final Fragment fragment, final int id) {
        final FragmentTransaction trans = mFragmentManager.beginTransaction();
        trans.replace(id, fragment);
        trans.commit();
    }
    
    public void replaceFragment(final Fragment fragment, final View view) {
        final FragmentTransaction trans = mFragmentManager.beginTransaction();
        // The view must have an id, since that id is the container the fragment is replaced into.
        view.setVisibility(View.VISIBLE);
        trans.replace(view.getId(), fragment);
        trans.commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the tag this activity set at creation as key; subclasses read it back with
        // getString(FRAGMENT) to find their fragment by tag.
        outState.putString(mFragmentTag, mFragmentTag);
    }
}
