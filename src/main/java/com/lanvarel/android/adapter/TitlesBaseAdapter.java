/*
 * Supplies a list or grid of titles to an AbsListView and gives its subclasses shared search,
 * ordering, touch feedback and format labels. updateData and setTitles set both the list shown and
 * the whole list. SearchFilter reads the whole list on a worker thread and hands its matches back
 * through updateData, while the whole list is kept for later searches. The constructor registers
 * the adapter as the view's scroll listener, so onScrollStateChanged keeps mScrollState current.
 * getFormatStrings always yields two labels, chosen from the title, the selected store's stock and
 * the filter model set by updateFilter.
 */
package com.lanvarel.android.adapter;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.lanvarel.android.filter.ComparatorFactory;
import com.lanvarel.android.filter.FilterModel;
import com.lanvarel.android.model.ITitleUnroller;
import com.lanvarel.android.model.IUnrolledTitle;
import com.lanvarel.android.model.Store;
import com.lanvarel.android.model.Title;
import com.lanvarel.android.model.TitleUnroller;
import com.lanvarel.android.model.Titles;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class TitlesBaseAdapter extends BaseAdapter implements Filterable, AbsListView.OnScrollListener
{
   private AbsListView mAbsListView;
   /**
    * The titles shown right now. After a search this holds only the matches, and getCount, getItem
    * and getTitleAt all read it.
    */
   private Titles      mTitles;
   // The list last given through updateData or setTitles, before any search narrowed it.
   private Titles      mAllTitles;
   /**
    * Receives item selections from animateTouch. It may be null, in which case a tap only
    * animates.
    */
   protected TitleEventsHandler                         mHandler;
   protected TitleEventsHandler.TitleEventsCallbacks    mCallbacks;
   /**
    * Last scroll state seen by onScrollStateChanged. It starts at 0, the value of
    * SCROLL_STATE_IDLE, until the first change arrives.
    */
   protected int                                        mScrollState;


   /**
    * Set by updateFilter and read by getFormatStrings. Null means no filter narrows the format
    * labels.
    */
   private FilterModel mFilterModel = null;

   public TitlesBaseAdapter(Context context, AbsListView listView)
   {
      mAbsListView = listView;
      // A null view is allowed; the adapter then gets no scroll callbacks. setOnScrollListener
      // replaces any listener the view already had.
      if (mAbsListView != null)
      {
         mAbsListView.setOnScrollListener(this);
      }
   }

   /*
    * (non-Javadoc)
    *
    * @see android.widget.Adapter#getCount()
    */
   @Override
   public int getCount()
   {
      // This is zero before any list is given, so the view draws no rows.
      return mTitles == null ? 0 : mTitles.size();
   }

   protected Titles getTitles()
   {
      return mTitles;
   }
   
   protected Title getTitleAt(int position)
   {
      // A position at or past the end gives null rather than throwing. mTitles must already be
      // set, since only getCount guards against null.
      return mTitles.size() > position ? mTitles.get(position) : null;
   }

   protected void setTitles(Titles titles)
   {
      // Both fields point at the same object, so any earlier search result is dropped.
      mTitles = titles;
      mAllTitles = titles;
   }

   public void setHandler(TitleEventsHandler handler, TitleEventsHandler.TitleEventsCallbacks callbacks)
   {
      mHandler = handler;
      mCallbacks = callbacks;
   }


   /*
    * (non-Javadoc)
    *
    * @see android.widget.Adapter#getItem(int)
    */
   @Override
   public Title getItem(int position)
   {
      return mTitles.size() > position ? mTitles.get(position) : null;
   }

   /*
    * (non-Javadoc)
    *
    * @see android.widget.Adapter#getItemId(int)
    */
   @Override
   public long getItemId(int position)
   {
      // The id is just the position, so after sorting or a search the same id may name a different
      // title.
      return position;
   }

   @Override
   public Filter getFilter()
   {
      // Each call builds a new filter bound to this adapter; the filter keeps no state beyond the
      // adapter's lists.
      return new SearchFilter(this);
   }

   protected class SearchFilter extends Filter
   {
      private TitlesBaseAdapter mAdapter;

      public SearchFilter(TitlesBaseAdapter adapter)
      {
         mAdapter = adapter;
      }

      /*
       * (non-Javadoc)
       *
       * @see
       * android.widget.Filter#performFiltering(java.lang.CharSequence)
       */
      @Override
      protected FilterResults performFiltering(CharSequence constraint)
      {
         // Runs on the Filter worker thread and searches the whole list the adapter was given, not
         // the matches shown, so a shorter constraint finds titles again. No match still yields
         // an empty list, never null.
         Titles titles = mAdapter.mAllTitles;
         FilterResults results = new FilterResults();
         Titles searchResults = new Titles();
         if (titles != null)
         {
            for (Title t : titles)
            {
               if (Util.contains(t.getName(), constraint.toString()))
               {
                  searchResults.add(t);
               }

            }
         }
         results.count = searchResults.size();
         results.values = searchResults;
         return results;
      }

      /*
       * (non-Javadoc)
       *
       * @see
       * android.widget.Filter#publishResults(java.lang.CharSequence,
       * android.widget.Filter.FilterResults)
       */
      @Override
      protected void publishResults(CharSequence constraint, FilterResults results)
      {

         if (results.values != null)
         {
            Titles titles = (Titles) results.values;
            // updateData takes the matches as the list shown; the whole list stays for the next
            // search.
            Titles allTitles = mAdapter.mAllTitles;
            mAdapter.updateData(titles);
            mAdapter.mAllTitles = allTitles;
            mAdapter.notifyDataSetChanged();
         }
      }
   }
   
   /**
    * ******************** Scrolling Methods *******************************
    */
   @Override
   public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
   {
   }

   @Override
   public void onScrollStateChanged(AbsListView view, int scrollState)
   {
      // Only the three known states are copied. Any other value leaves mScrollState as it was.
      switch (scrollState)
      {
      case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
         mScrollState = AbsListView.OnScrollListener.SCROLL_STATE_FLING;
         break;
      case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
         mScrollState = AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
         break;
      case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
         mScrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
         break;
      default:
         break;
      }
   }

   /**
    * Makes one object both the shown and the whole list, optionally sorts it, and redraws.
    */
   public void updateData(Titles titles)
   {
      mTitles = titles;
      mAllTitles = titles;
      // Sort if we have titles and the first title is a coming soon.
      // We only need to check the first title.
      if (getCount() > 0)
      {
         // getCount has just read titles itself, so index 0 exists here.
         Title t = titles.get(0);
         if (t != null && t.isEitherComingSoon())
         {
            // Collections.sort reorders the caller's own list, not a copy. Only lists whose first
            // title is coming soon are sorted, so a list starting with a regular title keeps its
            // order.
            Collections.sort(titles, ComparatorFactory.getReleaseDateThenRevenueThenNameAsc());
         }
      }
      notifyDataSetChanged();
   }

   public void updateFilter(FilterModel filterModel)
   {
      // Only stores the model. Rows show the new format labels the next time they are bound.
      this.mFilterModel = filterModel;
   }

   /**
    * Gives press feedback on a row and turns a release into a selection. ACTION_DOWN starts the
    * shrink and falls through to default, returning true so the listener keeps receiving the
    * gesture. Other unhandled actions also return true.
    */
   protected boolean animateTouch(View v, MotionEvent event)
   {
        switch (event.getAction())
        {
           case MotionEvent.ACTION_DOWN:
              v.startAnimation(Util.shrinkAnimation);
           default:
              return true;
   
           // On release the row grows back. On an animation frame 200 ms later, the title held in
           // the view's tag goes to the handler; the tag must be a TitlesViewHolder or the cast
           // fails. Returning false lets the view's own touch handling run.
           case MotionEvent.ACTION_UP:
              v.startAnimation(Util.growAnimation);
              ViewCompat.postOnAnimationDelayed(v, new Runnable()
              {
                 @Override
                 public void run()
                 {
                    if (mHandler != null)
                    {
                          TitlesViewHolder holder = (TitlesViewHolder)v.getTag();
                          mHandler.onItemSelected(new TitleUnroller(holder.title));
                    }
                 }
              }, 200);
              return false;
   
           // A cancelled gesture only restores the size, so nothing is selected.
           case MotionEvent.ACTION_CANCEL:
              v.startAnimation(Util.growAnimation);
              return false;
        }
   }
   
   /**
    * Climbs from v through its parents until one carries a TitlesViewHolder tag, so a child view
    * inside a row finds its row's holder.
    */
   protected TitlesViewHolder findHolderInViewHierarchy(View v)
   {
      TitlesViewHolder holder;
      
      Object o = v.getTag();
      if (o != null && o instanceof TitlesViewHolder)
      {
         holder = (TitlesViewHolder) o;
      }
      else
      {
         holder = findHolderInViewHierarchy((View) v.getParent());
      }
      return holder;
   }

   protected List<String> getFormatStrings(Title title)
   {
      List<String> list = new ArrayList<String>();
      // Both flags start true and are only ever narrowed with &=: first by store stock, then by
      // the filter's formats.
      boolean primary   = true;
      boolean secondary = true;

      //Used for determining format availability
      ITitleUnroller unroller   = new TitleUnroller(title);
      IUnrolledTitle primaryFormat   = unroller.getPhysicalPrimary();
      IUnrolledTitle secondaryFormat = unroller.getPhysicalSecondary();
      
      // A null or disabled store sends non-coming-soon titles to the API formats branch.
      Store store = Whiteboard.getInstance().getSelectedStore();

      // If this is a regular and coming soon - no need to check
      // Store and no need to check Filter. Just format available as
      // per the API
      if (title.isRegularOrExtendedComingSoon())
      {
         // Coming-soon titles show both API format names, since both flags are still true, unless
         // the filter step below rebuilds the list.
         buildFormatStringsFromFlags(primary, 
                                     secondary, 
                                     list, 
                                     title.getPhysicalPrimaryFormatName(), 
                                     title.getPhysicalSecondaryFormatName());
      }
      // Else:
      // 1st check on store.
      else if (store != null && store.isEnabled() && !title.isRegularOrExtendedComingSoon())
      {
         // A format the store does not stock drops out. For example, primary stocked and secondary
         // not gives [primary name, ""].
         primary   &= store.isProductAvailable(primaryFormat.getId());
         secondary &= store.isProductAvailable(secondaryFormat.getId());
         
         buildFormatStringsFromFlags(primary, 
                                     secondary, 
                                     list, 
                                     primaryFormat.getFormatName(), 
                                     secondaryFormat.getFormatName());
      }
      //Else use API Formats
      else
      {
         buildFormatStringsFromFlags(primary, 
                                     secondary, 
                                     list, 
                                     title.getPhysicalPrimaryFormatName(), 
                                     title.getPhysicalSecondaryFormatName());
      }

      // Now if we have a filter model, and the filter isn't Unknown
      // then check the filter list to see if a format is filtered out
      if(mFilterModel != null && mFilterModel.isNotUnknown())
      {
         // When the filter lists formats, the list is rebuilt from scratch with the unrolled
         // format names, replacing the labels chosen above; the flags keep any store narrowing. An
         // empty format list leaves the earlier labels.
         List<Integer> filterFormatIds = mFilterModel.getFormats();
         if (filterFormatIds.size() > 0)
         {
            primary   &= filterFormatIds.contains(primaryFormat.getFormatId());
            secondary &= filterFormatIds.contains(secondaryFormat.getFormatId());
            
            buildFormatStringsFromFlags(primary, 
                                        secondary, 
                                        list, 
                                        primaryFormat.getFormatName(), 
                                        secondaryFormat.getFormatName());
         }
      }
      
      
      return list;
   }

   /**
    * Clears list and always fills it with exactly two entries, filling from slot 0 so a shown
    * label never follows a blank. For example, primary false and secondary true gives
    * [secondaryString, ""]; both false gives two empty strings.
    */
   private void buildFormatStringsFromFlags(boolean primary, 
                                            boolean secondary, 
                                            List<String> list, 
                                            String primaryString, 
                                            String secondaryString)
   {
      list.clear();
      if (primary && secondary)
      {
         list.add(primaryString);
         list.add(secondaryString);
      }
      else if (primary)
      {
         list.add(primaryString);
         list.add("");
      }
      else if (secondary)
      {
         list.add(secondaryString);
         list.add("");
      }
      else
      {
         list.add("");
         list.add("");
      }
   }
   
}
