/*
 * Lists sellable games in a vertical RecyclerView. When the intent carries a nonzero location, the
 * list holds only in-stock games at the selected store; otherwise it holds every sellable game.
 * Selecting a title opens its detail view with a product-finding label, and wishlist or reminder
 * results are shown as long toasts.
 */
package com.lanvarel.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import com.lanvarel.android.R;
import com.lanvarel.android.adapter.BaseTitleEventsHandler;
import com.lanvarel.android.adapter.PurchaseGamesAdapter;
import com.lanvarel.android.adapter.TitleEventsHandler;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.model.IBaseTitle;
import com.lanvarel.android.model.Inventory;
import com.lanvarel.android.model.Title;
import com.lanvarel.android.model.Titles;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.utils.Util;

public class PurchaseGamesListActivity extends RBBaseActivity
{
	private PurchaseGamesAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setTitle("For Sale");

		Titles titles = null;
		Intent intent = getIntent();

		if (!intent.hasExtra("purchase_games_location"))
		{
		}

		// A missing extra, or the null Integer sent by the all-games row, reads as the default 0
		// and selects the all-games list.
		Integer locationId = intent.getIntExtra("purchase_games_location", 0);
		if ((locationId == null) || (locationId == 0))
		{
			getSupportActionBar().setTitle(getString(R.string.games_for_sale));
			titles = Whiteboard.getInstance().getAllTitles().getAllSellableGames();
		}
		else
		{
			getSupportActionBar().setTitle(getString(R.string.games_for_sale_at_location));

			titles = Whiteboard.getInstance().getAllTitles().getAllSellableGamesAtLocation(Whiteboard.getInstance().getSelectedStore().getAvailableProductIDs());
			Inventory inventory = Whiteboard.getInstance().getSelectedStore().getInventory();

			// Out-of-stock titles are collected first and removed afterward, so titles is not
			// changed while it is being iterated.
			List<Title> outOfStock = new ArrayList<Title>();
			for (Title title : titles)
			{
				if (!inventory.containsProductInStock(title.getId()))
				{
					outOfStock.add(title);
				}
			}
			for (Title title : outOfStock)
			{
				titles.remove(title);
			}
		}

		setContentView(R.layout.prg_games_layout);
		final PurchaseGamesListActivity activity = this;

		TitleEventsHandler.TitleEventsCallbacks titleCallback = new TitleEventsHandler.TitleEventsCallbacks() {
			@Override
			public void onSuccess(String message)
			{
				if (activity != null)
				{
					// Refreshes the options menu so it reflects the changed wishlist or reminder
					// state.
					activity.supportInvalidateOptionsMenu();
				}
				Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
			}

			@Override
			public void onAddWishlistReminderSuccess(String message, int selectedTitleId)
			{
				if (activity != null)
				{
					activity.supportInvalidateOptionsMenu();
				}
				Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
			}

			@Override
			public void onStart(String message)
			{
			}

			@Override
			public void onFail(RBError error, String message)
			{
				Toast.makeText(activity, message, Toast.LENGTH_LONG).show();

			}
		};

		mAdapter = new PurchaseGamesAdapter(this, titles);
		mAdapter.setHandler(new BaseTitleEventsHandler(this) {
			@Override
			public void onItemSelected(IBaseTitle title)
			{
				Bundle bundle = new Bundle();
				bundle.putString("product_finding_method_intent_key", getProductFindingMethod(title));
				RBLogger.d(this, this + "  ");
				Util.showDetailFragment(activity, title.getId(), activity.getClass().getSimpleName(), bundle);
			}

			@Override
			public String getProductFindingMethod(IBaseTitle title)
			{
				int boxPosition = PurchaseGamesAdapter.getPositionForTitleId(title.getId());
				// Labels the title by its list position, for example position 3 gives
				// "homepage-comingsoon-box3".
				return "homepage-comingsoon-box" + boxPosition;
			}
		}, titleCallback);

		// Construct RecyclerView
		RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view_prg);
		recyclerView.setHasFixedSize(true);
		recyclerView.setAdapter(mAdapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		recyclerView.setItemViewCacheSize(0);
	}

}
