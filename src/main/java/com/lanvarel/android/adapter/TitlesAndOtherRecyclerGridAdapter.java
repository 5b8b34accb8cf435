/*
 * Turns a list of titles into the flat item list behind a grid RecyclerView: one single-span cell
 * per title, with extra "other" cells (collections and banners) spliced in among them. Callers
 * register others with addOther and hooks with setHandlers, then call setFilterAndTitles, which
 * rebuilds the entry list, numbers the stable ids and refreshes the view. Definitions added after
 * that call take effect only on the next one. Item count, ids, view types and span sizes are all
 * read from that one list. The same view-type numbers pick the layout here and the inner holder in
 * TitlesAndOtherRecyclerGridViewHolder.
 */
package com.lanvarel.android.adapter;

import android.content.res.Configuration;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanvarel.android.RedboxApplication;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.RBBaseActivity;
import com.lanvarel.android.filter.FilterModel;
import com.lanvarel.android.model.IProductCollection;
import com.lanvarel.android.model.Title;
import com.lanvarel.android.model.Titles;
import com.lanvarel.android.model.Whiteboard;

import java.util.ArrayList;
import java.util.List;

public class TitlesAndOtherRecyclerGridAdapter extends RecyclerView.Adapter<TitlesAndOtherRecyclerGridViewHolder>
{
  /**
   * The constructor casts the given FragmentActivity to RBBaseActivity, so passing any other
   * activity type throws ClassCastException.
   */
  private final RBBaseActivity mActivity;

  /**
   * Returns 1 for title cells and the spanSize given to addOther for others; the grid must be
   * given this lookup for other cells to span several columns.
   */
  private final GridLayoutManager.SpanSizeLookup mSpanSizeLookup = new GridLayoutManager.SpanSizeLookup()
  {
    @Override
    public int getSpanSize(final int position)
    {
      return mData.get(position).getSpanSize();
    }
  };

  /**
   * Describes one non-title cell: its view type, how its position is read (1 = section index, 2 =
   * offset capped by game count, anything else = raw offset), the position, and its column span.
   */
  private interface IOtherDefinition
  {
    int getItemViewType();

    int getWhereInsertType();

    int getPosition();

    int getSpanSize();
  }

  /**
   * Definitions are only appended here, so every call to setFilterAndTitles re-applies all of
   * them.
   */
  private final List<IOtherDefinition> mOtherDefinitions = new ArrayList<>();

  private interface ITitlesAndOtherRecyclerData<T>
  {
    long getItemId();

    int getItemViewType();

    int getSpanSize();

    T getData();
  }
  /**
   * Display-ordered entries; an index in this list is the adapter position.
   */
  private final List<ITitlesAndOtherRecyclerData<?>> mData = new ArrayList<>();
  /**
   * Handler, callbacks and filter model are read at bind time and passed to each holder; they stay
   * null until set.
   */
  private TitleEventsHandler mHandler = null;
  private TitleEventsHandler.TitleEventsCallbacks mCallbacks = null;
  private FilterModel mFilterModel = null;

  public TitlesAndOtherRecyclerGridAdapter(final FragmentActivity activity)
  {
    super();
    // Ids come from the entries, numbered from 1 in creation order by setFilterAndTitles, and
    // numbering restarts on every rebuild.
    setHasStableIds(true);
    mActivity = (RBBaseActivity)activity;
  }

  public void setHandlers(final TitleEventsHandler handler, final TitleEventsHandler.TitleEventsCallbacks callbacks)
  {
    mHandler = handler;
    mCallbacks = callbacks;
  }

  public GridLayoutManager.SpanSizeLookup getSpanSizeLookup()
  {
    return mSpanSizeLookup;
  }

  /**
   * Only stores the definition; nothing is inserted until the next setFilterAndTitles.
   */
  public void addOther(final int viewType, final int insertWhereType, final int position, final int spanSize)
  {
    mOtherDefinitions.add(
        new IOtherDefinition() {
          @Override
          public int getItemViewType()
          {
            return viewType;
          }

          @Override
          public int getWhereInsertType()
          {
            return insertWhereType;
          }

          @Override
          public int getPosition()
          {
            return position;
          }

          @Override
          public int getSpanSize()
          {
            return spanSize;
          }
        }
    );
  }

  @Override
  public int getItemCount()
  {
    return (mData == null ? 0 : mData.size());
  }

  @Override
  public long getItemId(final int position)
  {
    return mData.get(position).getItemId();
  }

  @Override
  public int getItemViewType(final int position)
  {
    return mData.get(position).getItemViewType();
  }

  @Override
  public TitlesAndOtherRecyclerGridViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
  {
    int layoutId;
    // Unknown view types produce no holder; these numbers must match the ones the view holder
    // switches on.
    switch (viewType) {
      case 1: // Items
        layoutId = R.layout.titles_recycler_grid_view_item;
        break;

      case 2: // Movies and Games Collections
        layoutId = R.layout.collections_list_view_item;
        break;

      case 3: // Generic Collections Banner
        layoutId = R.layout.generic_collections_navigation_view;
        break;

      case 4: // Games Collections Banner
        layoutId = R.layout.prg_games_banner;
        break;

      default:
        return null;
    }
    LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    final TitlesAndOtherRecyclerGridViewHolder viewHolder =
        new TitlesAndOtherRecyclerGridViewHolder(
            LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false),
            viewType);
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(final TitlesAndOtherRecyclerGridViewHolder holder, final int position)
  {
    // Title entries carry a Title, type 2 entries an IProductCollection, and types 3 and 4 carry
    // null.
    holder.bindData(mData.get(position).getData(), mActivity, mHandler, mCallbacks, mFilterModel);
  }

  /**
   * Rebuilds the whole list: titles first, in order, then each other definition spliced in at its
   * computed position, then a full refresh.
   */
  public void setFilterAndTitles(final FilterModel filterModel, final Titles titles)
  {
    mFilterModel = filterModel;
    mData.clear();
    long dataId = 0;
    for (final Title t : titles) {
      // Pre-increment makes the first title's id 1, and the others continue the same sequence
      // after the last title.
      mData.add(createDataEntry(++dataId, 1, 1, t));
    }

    // Section break positions used to place the "others"
    final List<Integer> sortDateIndexes = titles.getSortDateIndexPositions();

    // Titles-only positions of the others inserted so far
    final List<Integer> insertedPositions = new ArrayList<>();

    // Process others in reverse order of definition
    for (int i = mOtherDefinitions.size() - 1; i >= 0; i--) {
      // Positions refer to the titles-only list. Each insert is moved past the others already
      // placed before its position, so definitions may be added in any order. Example: with
      // definitions at 4 and 8, the cell at 8 still lands just after the eighth title.
      final IOtherDefinition d = mOtherDefinitions.get(i);
      // Determine the position to insert the other
      final int insertPosition = determineInsertPosition(d, sortDateIndexes);
      // -1 from determineInsertPosition means the definition does not apply to this list, so it is
      // skipped.
      if (insertPosition == -1) {
        continue;
      }
      else {
        int pos = insertPosition;
        for (final int p : insertedPositions) {
          if (p < insertPosition) pos++;
        }
        // Positions past the end are clamped so the cell is appended; for example, an offset of 10
        // with 5 titles inserts at index 5.
        if (pos > mData.size()) pos = mData.size();
        // Used to tell whether this definition actually added a cell, since a collection cell is
        // dropped when there is no primary collection.
        final int sizeBefore = mData.size();
        switch (d.getItemViewType())
        {
          case 2: // Collections
            final IProductCollection collection =
                Whiteboard.getInstance().getPrimaryProductCollection();
            if (collection != null) {
              mData.add(pos, createDataEntry(++dataId, d.getItemViewType(), d.getSpanSize(), Whiteboard.getInstance().getPrimaryProductCollection()));
            }
            break;

          case 3: // Generic Collections
          case 4: // Games Collections
            // The Void cast fixes the entry's type parameter; banners carry no payload.
            mData.add(pos, createDataEntry(++dataId, d.getItemViewType(), d.getSpanSize(), (Void)null));
            break;

          default:
            mData.add(pos, createDataEntry(++dataId, d.getItemViewType(), d.getSpanSize(), null));
            break;
        }
        // The unshifted titles-only position is recorded, and only for cells really added, so a
        // skipped collection never shifts later inserts.
        if (mData.size() > sizeBefore) {
          insertedPositions.add(insertPosition);
        }
      }
    }

    notifyDataSetChanged();
  }

  private static <T> ITitlesAndOtherRecyclerData<T> createDataEntry(final long id, final int viewType, final int spanSize, final T data) {
    return new ITitlesAndOtherRecyclerData<T>() {
      @Override
      public long getItemId()
      {
        return id;
      }

      @Override
      public int getItemViewType()
      {
        return viewType;
      }

      @Override
      public int getSpanSize()
      {
        return spanSize;
      }

      @Override
      public T getData()
      {
        return data;
      }
    };
  }

  /**
   * Maps a definition to an index in the titles-only list, or -1 to leave it out.
   */
  private static int determineInsertPosition(final IOtherDefinition d, final List<Integer> sortDateIndexes)
  {
    final int insertPosition;
    switch (d.getWhereInsertType()) {

      case 1: // Based on section index
        final int sectionIndex = d.getPosition();
        // The section index must be below the number of section breaks; for example, with breaks
        // at [0, 6, 12], section 1 gives index 6, and section 3 gives -1.
        if (sortDateIndexes.size() < sectionIndex) {
          // sectionIndex is greater than the number of sections
          insertPosition = -1;
        }
        else if (sectionIndex >= sortDateIndexes.size()) {
          // there is no next section so don't display the view
          insertPosition = -1;
        }
        else {
          insertPosition = sortDateIndexes.get(sectionIndex);
        }
        break;

      case 2: // Specific offset defined for tablet vs phone
        int offsetIndex = d.getPosition();
        // Extra-large screens ignore the defined position and use 4.
        final boolean isXlarge = (RedboxApplication.get().getResources().getConfiguration().screenLayout &
            Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
        if (isXlarge) {
          offsetIndex = 4;
        }
        // The offset is capped at the number of sellable games, counted at the selected store when
        // one exists; for example, a position of 8 with 5 games there yields 5.
        if (Whiteboard.getInstance().getSelectedStore() != null) {
          final Titles alltitles = Whiteboard.getInstance().getAllTitles().getAllSellableGamesAtLocation(Whiteboard
              .getInstance().getSelectedStore().getAvailableProductIDs());
          if (alltitles.size() < offsetIndex) {
            offsetIndex = alltitles.size();
          }
        }
        else {
          final Titles titles = Whiteboard.getInstance().getAllTitles().getAllSellableGames();
          if (titles != null && titles.size() < offsetIndex) {
            offsetIndex = titles.size();
          }
        }
        insertPosition = offsetIndex;
        break;

      // Specific offset, no modifications or restrictions
      default:
        // Raw positions are not checked here; the caller clamps them to the list end.
        insertPosition = d.getPosition();
        break;
    }

    return insertPosition;
  }
}
