/*
 * Supplies the base titles adapter with an item view factory and a way to swap the overflow
 * button's image by selection state; the constructor hands the activity, handler and callbacks to
 * the base unchanged.
 */
package com.lanvarel.android.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.adapter.TitleEventsHandler.TitleEventsCallbacks;

public class TitlesGridRecyclerAdapter extends TitlesBaseRecyclerAdapter {

    public TitlesGridRecyclerAdapter(FragmentActivity activity, TitleEventsHandler handler, TitleEventsCallbacks callbacks) {
        super(activity, handler, callbacks);
    }

    @Override
    protected View getView(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the layout's params without attaching,
        // since RecyclerView attaches item views itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.titles_horizontal_list_recycler_item, parent, false);
    }

    protected void toggleMoreButtonImage(ImageView moreButton, boolean isSelected) {
        // True picks the selected overflow drawable; false picks the deselected one.
        int imageResourceId = isSelected ? R.drawable.box_art_overflow_selected : R.drawable.box_art_overflow_deselected;
        moreButton.setImageResource(imageResourceId);
    }
}
