/*
 * Hosts the account-edit fragment and can hold the user on this screen until a password change is
 * done. When launched with "mustChange" true, both the back key and the action-bar home item show
 * a password-change-required toast instead of leaving. The flag survives recreation through the
 * saved-instance bundle, and the fragment's onFinish callback is the way out.
 */
package com.lanvarel.android.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.actionbarsherlock.view.MenuItem;
import com.lanvarel.android.fragment.EditAccountFragment;
import com.lanvarel.android.utils.Util;

public class EditAccountActivity extends RBBaseFragmentActivity
{
	private EditAccountFragment mEditAccountFragment;
	private boolean mMustChange = false;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.fragment_activity_container);
		
		FRAGMENT = "EditAccountFragment";
		if ( savedInstanceState == null )
		{
			mEditAccountFragment = new EditAccountFragment();
			mEditAccountFragment.setCallbacks(new EditAccountFragment.Callbacks()
			{
				@Override
				public void onFinish()
				{
					finish();
				}
			});
			// Read from the intent only on first creation; after recreation the saved value takes
			// over.
			mMustChange = getIntent().getBooleanExtra("mustChange", false);
			mEditAccountFragment.setArguments(Util.intentToFragmentArguments(getIntent()));
			getSupportFragmentManager().beginTransaction().replace(android.R.id.content, mEditAccountFragment, FRAGMENT).commit();
		}
		else
		{
			// Restored from the key written in onSaveInstanceState; the two key names must match
			// or the lock is lost after recreation.
			mMustChange = savedInstanceState.getBoolean("mustChangeSaveKey");
			mEditAccountFragment = (EditAccountFragment)getSupportFragmentManager().findFragmentByTag(savedInstanceState.getString(FRAGMENT));
		}
	}
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState)
	{
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putBoolean("mustChangeSaveKey", mMustChange);
	}
	@Override
	public void onBackPressed()
	{
		if(mMustChange)
		{
			Toast.makeText(getApplicationContext(), getString(R.string.password_change_required), Toast.LENGTH_SHORT).show();
		}
		else
		{
			super.onBackPressed();
		}
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean handled = false;
		// Only the home item is intercepted; other menu items go to the base class even while a
		// change is required.
		if(mMustChange && item.getItemId() == android.R.id.home)
		{
			Toast.makeText(getApplicationContext(), getString(R.string.password_change_required), Toast.LENGTH_SHORT).show();
			handled = true;
		}
		else
		{
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}
}
