/*
 * Shows the Whiteboard's displayable product collections as list rows with a name, legal text and
 * a three-image thumbnail, and reports a completed tap on a row through Callbacks.onItemSelected.
 * refresh copies the current list in. getView inflates a row once, keeps its child views in a
 * CollectionsViewHolder tag, and rebinds text and images on each call. One touch listener shared
 * by all rows animates the press and, 200 ms after the finger lifts, reads the selected collection
 * from the row's holder.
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

public class CollectionsListAdapter extends BaseAdapter implements OnScrollListener
{
    /**
     * Receives the collection of a tapped row; a null callbacks object leaves taps with only their
     * animation.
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
    private final OnTouchListener mTouchListener = new OnTouchListener()
    {
        @Override
        public boolean onTouch(final View v, MotionEvent event)
        {
            boolean result = false;

            switch (event.getAction())
            {
            // The press falls through to the default so it returns true, which keeps UP and CANCEL
            // of the same gesture coming to this row.
            case MotionEvent.ACTION_DOWN:
                v.startAnimation(Util.shrinkAnimation);
            default:
                result = true;
                break;
            case MotionEvent.ACTION_CANCEL:
                v.startAnimation(Util.growAnimation);
                break;
            // The delayed runnable reads the row's tag at run time, so it reports whichever
            // collection the row is bound to then.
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
            return result;
        }
    };

    /**
     * ctx is not read; a null absListView just skips the scroll listener registration.
     */
    public CollectionsListAdapter(Context ctx, AbsListView absListView, Callbacks callbacks)
    {
        mAbsListView = absListView;

        if (mAbsListView != null)
        {
            mAbsListView.setOnScrollListener(this);
        }
        mCallbacks = callbacks;
    }

    /**
     * Only swaps the backing list for the current Whiteboard list; notifyDataSetChanged is not
     * called here.
     */
    public void refresh()
    {
        mCollections = Whiteboard.getInstance().getDisplayableProductCollections();
    }

    @Override
    public int getCount()
    {
        // Reports 0 until refresh has run at least once.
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
        // Positions double as ids, so ids change when the list is refreshed.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        View ret = null;

        // Returns null when the adapter holds no items.
        if (getCount() > 0)
        {
            IProductCollection collection = getItem(position);
            CollectionsViewHolder viewHolder;

            // Only a newly inflated row looks up its children, including the legal text view that
            // the grid cell does not use, and gets the touch listener.
            if (convertView == null)
            {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                convertView = inflater.inflate(R.layout.collections_list_view_item, null);
                viewHolder = new CollectionsViewHolder();
                viewHolder.back = (ImageView) convertView.findViewById(R.id.collection_thumbnail_back);
                viewHolder.middle = (ImageView) convertView.findViewById(R.id.collection_thumbnail_middle);
                viewHolder.front = (ImageView) convertView.findViewById(R.id.collection_thumbnail_front);
                viewHolder.name = (TextView) convertView.findViewById(R.id.collection_name);
                viewHolder.legal = (TextView) convertView.findViewById(R.id.collection_legal);
                convertView.setOnTouchListener(mTouchListener);
                convertView.setTag(viewHolder);
            }
            else
            {
                viewHolder = (CollectionsViewHolder) convertView.getTag();
            }

            // The bound collection is replaced on every call, so the shared touch listener always
            // reads the row's current item.
            viewHolder.collection = collection;
            viewHolder.name.setText(collection.getName());
            viewHolder.legal.setText(collection.getLegal());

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
