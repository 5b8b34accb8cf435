/*
 * Shows the user's digital library by putting either an empty-state fragment or a movie fragment
 * into the content frame. onCreate records the page view and then calls
 * loadDigitalLibraryFragment. That method parses the locker from the "LockerJson" intent extra and
 * checks a Whiteboard flag, and either check can force the empty fragment. Both loaders reuse a
 * fragment already registered under the same tag before replacing the frame. The back key returns
 * to MainActivity, and a search menu entry appears only when the store front is enabled in config.
 */
package com.lanvarel.android.digital.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanvarel.android.activity.MainActivity;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.digital.activity.base.RBBaseLoggedinAppCompatActivity;
import com.lanvarel.android.digital.fragment.DigitalLibraryEmptyFragment;
import com.lanvarel.android.digital.fragment.DigitalLibraryMovieFragment;
import com.lanvarel.android.digital.model.SearchLocker;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.RBTracker;

/**
 * Displays a user's digital library.
 */
public class DigitalLibraryActivity extends RBBaseLoggedinAppCompatActivity 
{
	/**
	 * Parses the locker again from the "LockerJson" intent extra on every call, so each call
	 * returns a newly built SearchLocker.
	 */
	public SearchLocker getLockerItems()
	{
        Intent intent = getIntent();
        String json = intent.getStringExtra("LockerJson");
        Gson gson = new GsonBuilder().create();
        return (gson.fromJson(json, SearchLocker.class));
	}
	
	@Override
	protected int getActivityLayoutId() 
	{
		return R.layout.activity_digital_library;
	}
	
	@Override
	protected int getTitleResourceId() 
	{
		return R.string.digital_library_title;
	}

	@Override
	protected boolean getToolbarTitleEnabled() 
	{
		return true;
	}
	
    @SuppressLint("NewApi")
	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
    	// The base class must run first so the layout holding the content frame exists before a
    	// fragment is placed in it.
    	super.onCreate(savedInstanceState);
    	RBTracker.trackDigitalLibraryPage();
    	loadDigitalLibraryFragment();
    }

    /**
     * Calls main activity when a hardware back button is pressed.
     */
    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) 
    {
        // Starting MainActivity with FLAG_ACTIVITY_CLEAR_TOP removes the activities above it if it
        // is already in the task, and this activity then finishes itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) 
        {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        // Every key, back included, still reaches the base handler, so its result is what gets
        // returned.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
    	super.onCreateOptionsMenu(menu);
    	// The cast entry is added on every menu build, while the search menu below depends on
    	// config.
    	addCastOptionsMenu(menu);
    	if (Whiteboard.getInstance().getConfig().isStoreFrontEnabled())
    	{
    		getMenuInflater().inflate(R.menu.digital_library, menu);
    	}
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) 
    {
        // Only the search item is handled here, and the base class still sees every selection,
        // search included.
        switch (item.getItemId()) 
        {
            case R.id.menu_search:
           		startActivity(new Intent(this, DigitalStoreFrontSearchActivity.class));
                break;
        }
        return (super.onOptionsItemSelected(item));
    }
	
    /**
     * Determine which fragment to load, if no movies then show empty fragment, otherwise show
     * the movie fragment.
     */
	private void loadDigitalLibraryFragment() 
	{
        // Either hidden digital features or an empty locker selects the empty view; the locker is
        // parsed even when features are already hidden.
        boolean showEmpty = false;

        if (!Whiteboard.getInstance().isDigitalFeaturesViewable())
        	showEmpty = true;
                
        SearchLocker locker = getLockerItems();
        if (locker.isEmpty())
        {
            showEmpty = true;
        }
                
        if (showEmpty) 
        {
            loadNoMoviesLibraryFragment();
        } 
        else 
        {
            loadSearchLockerFragment();
        }
	}
    
	private void loadSearchLockerFragment() 
	{
        DigitalLibraryMovieFragment movieFragment;

        FragmentManager fm = getSupportFragmentManager();
        // Looking the fragment up by tag reuses an instance the FragmentManager restored after
        // recreation, so a second copy is not created; the instanceof test skips a fragment of
        // another type under that tag.
        Fragment f = fm.findFragmentByTag(DigitalLibraryMovieFragment.TAG);

        if (f != null && f instanceof DigitalLibraryMovieFragment) 
        {
            movieFragment = (DigitalLibraryMovieFragment) f;
        }
        else 
        {
            movieFragment = new DigitalLibraryMovieFragment();
        }
        
        replaceContentFragment(DigitalLibraryMovieFragment.TAG, movieFragment);
    }
    
    private void loadNoMoviesLibraryFragment() 
    {
        DigitalLibraryEmptyFragment emptyDigitalLibraryFragment;

        FragmentManager fm = getSupportFragmentManager();
        Fragment f = fm.findFragmentByTag(DigitalLibraryEmptyFragment.TAG);

        if (f != null && f instanceof DigitalLibraryEmptyFragment) 
        {
            emptyDigitalLibraryFragment = (DigitalLibraryEmptyFragment) f;
        } 
        else 
        {
            emptyDigitalLibraryFragment = new DigitalLibraryEmptyFragment();
        }
        
        replaceContentFragment(DigitalLibraryEmptyFragment.TAG, emptyDigitalLibraryFragment);
    }

    private void replaceContentFragment(String fragmentTag, Fragment f)
    {
        // replace swaps out whatever fragment is in the frame, and storing the tag lets the
        // lookups above find it next time.
        getSupportFragmentManager().beginTransaction().replace(R.id.digital_library_content_frame, f, fragmentTag).commit();
    }
}
