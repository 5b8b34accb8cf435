/*
 * RecyclerView adapter over a Titles list, where each row is bound by a PurchaseGamesViewHolder
 * using the handler and callbacks from setHandler. Rows use stable ids taken from title ids. A
 * static helper finds a title's position in the Whiteboard's list of sellable games.
 */
package com.lanvarel.android.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvarel.android.activity.PurchaseGamesListActivity;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.model.Title;
import com.lanvarel.android.model.Titles;
import com.lanvarel.android.model.Whiteboard;

public class PurchaseGamesAdapter extends RecyclerView.Adapter<PurchaseGamesViewHolder>
{
	private final PurchaseGamesListActivity mActivity;
	private Titles mAllGames;

	protected TitleEventsHandler.TitleEventsCallbacks mCallbacks;
	protected TitleEventsHandler mHandler;

	public PurchaseGamesAdapter(Activity activity, Titles allGames)
	{
		// Stable ids require getItemId to return a distinct id for each title in mAllGames.
		setHasStableIds(true);
		// The cast throws ClassCastException unless the activity is a PurchaseGamesListActivity.
		mActivity = (PurchaseGamesListActivity) activity;
		mAllGames = allGames;
	}

	/**
	 * Call this before rows are bound; otherwise bindData receives null for both.
	 */
	public void setHandler(TitleEventsHandler handler, TitleEventsHandler.TitleEventsCallbacks callbacks)
	{ 
		mHandler = handler;
		mCallbacks = callbacks;
	}

	@Override
	public int getItemCount()
	{
		return mAllGames == null ? 0 : mAllGames.size();
	}

	@Override
	public long getItemId(int position)
	{
		return mAllGames.get(position).getId();
	}

	@Override
	public int getItemViewType(int position)
	{
		// Every row shares one view type.
		return 1;
	}

	@Override
	public PurchaseGamesViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.purchase_games_view_item, parent, false);
		
		PurchaseGamesViewHolder vh = new PurchaseGamesViewHolder(mActivity, v);
		return vh;
	}

	@Override
	public void onBindViewHolder(final PurchaseGamesViewHolder holder, final int position)
	{	
		holder.bindData(mAllGames.get(position), mHandler, mCallbacks);
		// Marking the holder non-recyclable makes the RecyclerView discard its view instead of
		// reusing it for another position.
		holder.setIsRecyclable(false);
	}

	/**
	 * Searches the Whiteboard's sellable games, not this adapter's list, and returns a 1-based
	 * position, so the first title gives 1. It returns -1 when no title has the id.
	 */
	public static int getPositionForTitleId(int id) {
		int i = 0;
		
		Titles allGames = Whiteboard.getInstance().getAllTitles().getAllSellableGames();
		
		for(Title t : allGames) {
			if(t.getId() == id) {
				i++;
				return i;
			}
			i++;
		}
		
		return -1;
	}
}
