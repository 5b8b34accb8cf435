/*
 * Hosts a TitleDetailFragment that fills the whole content area and adds a shopping-cart action to
 * the action bar. On first creation the fragment is built from the launching intent's extras.
 * After recreation it is found again through a tag string saved in the state bundle. The cart
 * action's count views are captured when the menu is created and refreshed through Util in
 * onResume and onPrepareOptionsMenu. When the intent says it came from the cart, the cart action
 * is not wired and the menu is not displayed.
 */
package com.lanvarel.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.lanvarel.android.fragment.TitleDetailFragment;
import com.lanvarel.android.model.ShoppingCart;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.Util;

/**
 * When a user clicks on a movie choice, the title detail
 * page will render inside its own Activity.
 * 
 */
public class TitleDetailActivity extends RBBaseFragmentActivity {

	/**
	 * Used both as the fragment tag and as the bundle key, and the value saved under that key is
	 * this same string.
	 */
	private static final String MOVIE_DETAIL_FRAGMENT = "BrowseDetailFragment";
	
	private TitleDetailFragment browseDetailFragment;
	
	private MenuItem mCartMenuItem;
	private View mCartItemCountFrame;
	private TextView mCartItemCountText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_activity_container);

		// After recreation the fragment manager restores the fragment by itself, so it is only
		// created and added on a fresh start; adding it again would stack a second copy.
		if (savedInstanceState == null) {
			
			browseDetailFragment = new TitleDetailFragment();
			browseDetailFragment.setArguments(Util.intentToFragmentArguments(getIntent()));

			getSupportFragmentManager().beginTransaction()
				.replace(android.R.id.content, browseDetailFragment, MOVIE_DETAIL_FRAGMENT)
				.commit();
			
		}
		else {
			
			// The saved string equals the tag used in the replace above, so this finds the
			// restored fragment.
			browseDetailFragment = (TitleDetailFragment) getSupportFragmentManager().findFragmentByTag(savedInstanceState.getString(MOVIE_DETAIL_FRAGMENT));
			
		}
	}
	
	/**
	 * Save all appropriate fragment state.
	 */
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {

		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putString(MOVIE_DETAIL_FRAGMENT, MOVIE_DETAIL_FRAGMENT);
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The count views are set only in onCreateOptionsMenu, so they are null until the menu
		// exists and stay null when opened from the cart.
		Util.updateCartActionView(mCartItemCountFrame, mCartItemCountText);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		boolean mOptionsMenuActive = false;
		
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.fragment_title_detail, menu);
		
		Intent intent = getIntent();
		// When this is true, the cart item is left unwired and false is returned, so the options
		// menu is not displayed.
		boolean isComingFromCart = intent.getBooleanExtra("INTENT_FROM_CART", false);
		
		if(!isComingFromCart) {
			
			mCartMenuItem = menu.findItem(R.id.menu_cart);
			mOptionsMenuActive = true;
	
			mCartMenuItem.getActionView().setOnClickListener(new View.OnClickListener() {
	
				@Override
				public void onClick(View view) {
					ShoppingCart cart = Whiteboard.getInstance().getShoppingCart();
					
					// A missing or empty cart shows a toast instead of opening the cart screen.
					if(cart==null || cart.getItems().isEmpty()){
						Toast.makeText(TitleDetailActivity.this, getString(R.string.empty_cart_msg), Toast.LENGTH_SHORT).show();
					} else{
						Intent intent = new Intent(TitleDetailActivity.this, ShoppingCartActivity.class);
						startActivity(intent);
						// Finishing here keeps this detail screen off the back stack, so Back from
						// the cart does not return to it.
						finish();
					}
				}
			});
	
			mCartItemCountFrame = mCartMenuItem.getActionView().findViewById(R.id.cart_items_count_frame);
			mCartItemCountText = (TextView) mCartMenuItem.getActionView().findViewById(R.id.cart_items_count);
			
		}
		
		return mOptionsMenuActive;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		mCartMenuItem = menu.findItem(R.id.menu_cart);
		Util.updateCartActionView(mCartItemCountFrame, mCartItemCountText);
		
        return super.onPrepareOptionsMenu(menu);
    }
	
}
