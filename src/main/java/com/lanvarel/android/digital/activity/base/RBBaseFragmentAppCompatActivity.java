/*
 * Gives fragment-hosting activities one-call helpers that each open a transaction on the support
 * FragmentManager, apply a single hide, show, add or replace, and commit it at once.
 * mFragmentManager is assigned in onCreate, so the helpers can be used only after super.onCreate
 * has run in a subclass. onSaveInstanceState also writes the static FRAGMENT string into the saved
 * state, using it as both key and value.
 */
package com.lanvarel.android.digital.activity.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

/**
 * Base activity for activities that utilize fragments
 */
@SuppressWarnings("TypeMayBeWeakened")
public abstract class RBBaseFragmentAppCompatActivity extends RBBaseAppCompatActivity {
    protected FragmentManager mFragmentManager;
    protected static String FRAGMENT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any helper called before this assignment would find the manager still null.
        mFragmentManager = getSupportFragmentManager();
    }

    protected void hideFragment(Fragment mainFragment) {
        FragmentTransaction fragmentTrans = mFragmentManager.beginTransaction();
        fragmentTrans.hide(mainFragment);
        fragmentTrans.commit();
    }

    protected void showFragment(Fragment mainFragment) {
        FragmentTransaction fragmentTrans = mFragmentManager.beginTransaction();
        fragmentTrans.show(mainFragment);
        fragmentTrans.commit();
    }

    protected void addFragment(Fragment mainFragment) {
        FragmentTransaction fragmentTrans = mFragmentManager.beginTransaction();
        // Container id 0 attaches the fragment without placing its view into any layout container.
        fragmentTrans.add(0, mainFragment);
        fragmentTrans.commit();
    }

    public void replaceFragment(Fragment fragment, int container) {
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.replace(container, fragment);
        fragmentTransaction.commit();
    }

    public void replaceFragment(Fragment fragment, View container) {
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        // Made visible before the replace, so a container that was hidden shows the new fragment.
        container.setVisibility(View.VISIBLE);
        // The container is found by its view id, so the view passed in must have one set in the
        // layout.
        fragmentTransaction.replace(container.getId(), fragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Key and value are the same static string, so whatever a subclass set it to is what gets
        // saved.
        outState.putString(FRAGMENT, FRAGMENT);
    }
}
