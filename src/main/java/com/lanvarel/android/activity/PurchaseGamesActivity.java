/*
 * Shows the games-for-sale hub. One row lists games at the selected store, one lists all sellable
 * games, and one opens kiosk search to change location. Each resume reads the selected store and
 * title catalogue from the Whiteboard singleton, then sets row visibility and texts, attaches
 * click listeners and fills three-image thumbnail stacks. The two list rows both open
 * PurchaseGamesListActivity, and the location extra they pass decides which list appears there.
 */
package com.lanvarel.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvarel.android.R;
import com.lanvarel.android.adapter.CollectionsViewHolder;
import com.lanvarel.android.adapter.KioskListAdapter;
import com.lanvarel.android.model.Title;
import com.lanvarel.android.model.Titles;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.RBTracker;
import com.lanvarel.android.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class PurchaseGamesActivity extends RBBaseActivity
{
	TextView noGamesText;
	TextView mSeeAllGamesText;
	LinearLayout seeAllLocation;
	LinearLayout seeAllGames;
	LinearLayout setLocation;

	/**
	 * Reads the selected store id when clicked. setButtons hides this row whenever no store is
	 * selected.
	 */
	private final View.OnClickListener seeAllLocationListener = new View.OnClickListener() {
		@Override
		public void onClick(View v)
		{

			Intent i = new Intent(PurchaseGamesActivity.this, PurchaseGamesListActivity.class);
			i.putExtra("purchase_games_location", Whiteboard.getInstance().getSelectedStore().getId());
			startActivity(i);

		}
	};

	private final View.OnClickListener seeAllGamesListener = new View.OnClickListener() {
		@Override
		public void onClick(View v)
		{
			RBTracker.trackPRGAllGames();

			Intent i = new Intent(PurchaseGamesActivity.this, PurchaseGamesListActivity.class);
			// An explicit null location. The list activity reads it as 0 and shows all sellable
			// games.
			i.putExtra("purchase_games_location", (Integer) null);
			startActivity(i);
		}
	};

	private final View.OnClickListener setLocationListener = new View.OnClickListener() {
		@Override
		public void onClick(View v)
		{
			RBTracker.trackPRGLocationSearch();

			Util.navigateToKioskLocations(PurchaseGamesActivity.this, KioskListAdapter.LIST_MODE_PRODUCTS);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.purchase_games_layout);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setTitle("Select");

		RBTracker.trackPRG();
	}

	@Override
	public void onResume()
	{
		// Runs on every resume so that a store picked in kiosk search updates the rows. The order
		// matters: setButtons assigns the view fields that the other two methods use.
		super.onResume();
		setButtons();
		setClickListeners();
		setThumbnails();
	}

	private void setButtons()
	{
		mSeeAllGamesText = (TextView) findViewById(R.id.locations_text);
		seeAllLocation = (LinearLayout) findViewById(R.id.see_all_this_location);
		seeAllGames = (LinearLayout) findViewById(R.id.see_all_games);
		setLocation = (LinearLayout) findViewById(R.id.another_location);
		noGamesText = (TextView) findViewById(R.id.no_games);

		// Three cases. With no store, the location row and the no-games message are hidden, and
		// the third row invites choosing a sales location. If the store sells games, the location
		// row shows only when at least one sellable game is at that store; otherwise the no-games
		// message shows. If the store does not sell games, the no-games message shows and the
		// third row again offers a sales location.
		if (Whiteboard.getInstance().getSelectedStore() == null)
		{
			seeAllLocation.setVisibility(View.GONE);
			noGamesText.setVisibility(View.GONE);
			mSeeAllGamesText.setText(getString(R.string.sell_location));
		}
		else
		{
			if (Whiteboard.getInstance().getSelectedStore().getProfile().doesSellGames())
			{
				mSeeAllGamesText.setText(getString(R.string.another_location));
				List<Integer> titlesAtStore = Whiteboard.getInstance().getSelectedStore().getAvailableProductIDs();
				if (Whiteboard.getInstance().getAllTitles().getAllSellableGamesAtLocation(titlesAtStore).size() == 0)
				{
					seeAllLocation.setVisibility(View.GONE);
					noGamesText.setVisibility(View.VISIBLE);
				}
				else
				{
					seeAllLocation.setVisibility(View.VISIBLE);
					noGamesText.setVisibility(View.GONE);
				}
			}
			else
			{
				noGamesText.setVisibility(View.VISIBLE);
				seeAllLocation.setVisibility(View.GONE);
				mSeeAllGamesText.setText(getString(R.string.sell_location));

			}
		}

	}

	private void setClickListeners()
	{
		seeAllLocation.setOnClickListener(seeAllLocationListener);
		seeAllGames.setOnClickListener(seeAllGamesListener);
		setLocation.setOnClickListener(setLocationListener);

	}

	private void setThumbnails()
	{
		// image loading helpers
		CollectionsViewHolder viewHelper = new CollectionsViewHolder();
		CollectionsViewHolder viewHelper2 = new CollectionsViewHolder();

		viewHelper.back = (ImageView) seeAllLocation.findViewById(R.id.collection_thumbnail_back);
		viewHelper.middle = (ImageView) seeAllLocation.findViewById(R.id.collection_thumbnail_middle);
		viewHelper.front = (ImageView) seeAllLocation.findViewById(R.id.collection_thumbnail_front);

		// Each thumbnail stack takes at most the first three titles in iteration order. For
		// example, five games give the paths of games one to three, and two games give two paths.
		// Any empty slots are left to fillGamesCollectionThumbnail.
		Titles allGames = Whiteboard.getInstance().getAllTitles().getAllSellableGames();

		// games collection thumbnail
		if (Whiteboard.getInstance().getSelectedStore() != null)
		{
			Titles gamesForLocation = Whiteboard.getInstance().getAllTitles().getAllSellableGamesAtLocation(Whiteboard.getInstance().getSelectedStore().getAvailableProductIDs());
			List<String> gameThumbnails = new ArrayList<String>();
			for (Title game : gamesForLocation)
			{
				if (gameThumbnails.size() == 3)
				{
					break;
				}
				gameThumbnails.add(game.getThumbImagePath());
			}
			Util.fillGamesCollectionThumbnail(gameThumbnails, seeAllLocation.getContext(),
					viewHelper.back, viewHelper.middle, viewHelper.front);
		}

		// all games collection thumbnail
		viewHelper2.back = (ImageView) seeAllGames.findViewById(R.id.collection_thumbnail_back);
		viewHelper2.middle = (ImageView) seeAllGames.findViewById(R.id.collection_thumbnail_middle);
		viewHelper2.front = (ImageView) seeAllGames.findViewById(R.id.collection_thumbnail_front);

		List<String> allGameThumbnails = new ArrayList<String>();
		for (Title game : allGames)
		{
			if (allGameThumbnails.size() == 3)
			{
				break;
			}
			allGameThumbnails.add(game.getThumbImagePath());
		}
		Util.fillGamesCollectionThumbnail(allGameThumbnails, seeAllGames.getContext(),
				viewHelper2.back, viewHelper2.middle, viewHelper2.front);

	}

}
