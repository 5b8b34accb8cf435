/*
 * Binds the displayable product collections held by the Whiteboard singleton to grid cells, and
 * turns a completed tap on a cell into an onItemSelected callback. refresh or refreshAndLimitTo
 * copies the current list into the adapter. getView inflates each cell once, caches its child
 * views in a CollectionsViewHolder tag, and rebinds the name and thumbnails on every call. One
 * touch listener shared by all cells plays the shrink and grow animations and later reads the
 * tapped collection from the cell's holder.
 */
package com.lanvarel.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.model.IProductCollection;
import com.lanvarel.android.model.ProductCollections;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.Util;

public class CollectionsGridAdapter extends BaseAdapter implements OnScrollListener
{
    /**
     * Receives the collection of a cell once a finger is lifted from it; when the callbacks object
     * is null, taps only animate.
     */
    public interface Callbacks
    {
        public void onItemSelected(IProductCollection collection);
    }

    private AbsListView mAbsListView;
    private int mScrollState;
    private ProductCollections mCollections = null;
    private Callbacks mCallbacks;

    @SuppressLint("ClickableViewAccessibility")
    private final OnTouchListener mConvertViewTouchListener = new OnTouchListener()
    {
        @Override
        public boolean onTouch(final View v, MotionEvent event)
        {
            // Stays false for CANCEL and UP, so only the press and events other than those three
            // report the event as consumed.
            boolean ret = false;

            switch (event.getAction())
            {
            // Returning true for the press is what lets this view receive the later UP or CANCEL
            // of the same gesture; the press case falls through to the default only to set that
            // result.
            case MotionEvent.ACTION_DOWN:
                v.startAnimation(Util.shrinkAnimation);
            default:
                ret = true;
                break;
            case MotionEvent.ACTION_CANCEL:
                v.startAnimation(Util.growAnimation);
                break;
            // The callback is posted 200 ms after the grow animation starts, and it reads the
            // holder when it runs rather than capturing the collection now.
            case MotionEvent.ACTION_UP:
                v.startAnimation(Util.growAnimation);
                ViewCompat.postOnAnimationDelayed(v, new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (mCallbacks != null)
                        {
                            CollectionsViewHolder viewHolder = (CollectionsViewHolder) v.getTag();
                            mCallbacks.onItemSelected(viewHolder.collection);
                        }
                    }
                }, 200);
                break;
            }
            return ret;
        }
    };

    /**
     * ctx is not read; absListView may be null, in which case the adapter is not registered for
     * scroll events.
     */
    public CollectionsGridAdapter(Context ctx, AbsListView absListView, Callbacks callbacks)
    {
        mAbsListView = absListView;

        if (mAbsListView != null)
        {
            mAbsListView.setOnScrollListener(this);
        }
        mCallbacks = callbacks;
    }

    /**
     * Replaces the backing list with the current Whiteboard list; unlike refreshAndLimitTo, it
     * does not call notifyDataSetChanged.
     */
    public void refresh()
    {
        mCollections = Whiteboard.getInstance().getDisplayableProductCollections();
    }

    public void refreshAndLimitTo(int maxItems)
    {
        ProductCollections allItems = Whiteboard.getInstance().getDisplayableProductCollections();
        mCollections = ProductCollections.emptyInstance();
        // Copies at most the first maxItems entries into a fresh list; for example, maxItems 4
        // with 10 available copies indices 0 to 3, and a zero or negative limit leaves the grid
        // empty.
        int max = Math.min(maxItems, allItems.size());
        for (int i = 0; i < max; i++)
        {
            mCollections.add(allItems.get(i));
        }
        // Listeners are notified even when no item was copied, so an emptied grid is redrawn.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        // Reports 0 until a refresh has set the list, so the grid asks for no views before then.
        return (mCollections == null) ? 0 : mCollections.size();
    }

    @Override
    public IProductCollection getItem(int position)
    {
        return mCollections.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are plain positions, so an id does not stay with a collection when the list changes.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        View ret = null;

        // With no items the method returns null instead of a view.
        if (getCount() > 0)
        {
            IProductCollection collection = getItem(position);
            CollectionsViewHolder viewHolder;

            // Child lookups and the touch listener are set up once per inflated cell; recycled
            // cells get their holder back from the tag.
            if (convertView == null)
            {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                convertView = inflater.inflate(R.layout.collections_grid_view_item, null);
                viewHolder = new CollectionsViewHolder();
                viewHolder.back = (ImageView) convertView.findViewById(R.id.collection_thumbnail_back);
                viewHolder.middle = (ImageView) convertView.findViewById(R.id.collection_thumbnail_middle);
                viewHolder.front = (ImageView) convertView.findViewById(R.id.collection_thumbnail_front);
                viewHolder.name = (TextView) convertView.findViewById(R.id.collection_name);
                convertView.setOnTouchListener(mConvertViewTouchListener);
                convertView.setTag(viewHolder);
            }
            else
            {
                viewHolder = (CollectionsViewHolder) convertView.getTag();
            }

            // The holder's collection is overwritten on every bind, so a recycled cell's touch
            // listener reports the item the cell now shows.
            viewHolder.collection = collection;
            viewHolder.name.setText(collection.getName());

            Util.fillCollectionThumbnail(collection.getThumbImagePaths(), convertView.getContext(), viewHolder.back, viewHolder.middle, viewHolder.front);

            ret = convertView;
        }
        return ret;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        mScrollState = scrollState;
    }
}
