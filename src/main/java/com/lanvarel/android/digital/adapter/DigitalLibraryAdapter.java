/*
 * Shows the user's locker as a RecyclerView list that grows one page at a time. The constructor
 * takes page one and the total page count. While more pages remain, one extra slot past the last
 * item is a loading placeholder, and binding that placeholder asks DigitalService for the next
 * page. Each page that arrives is filtered to unexpired items and appended, and the page counter
 * moves on. Tapping an item logs in if needed, fetches its product context and opens the title
 * detail screen.
 */
package com.lanvarel.android.digital.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.CancellableTask;
import com.lanvarel.android.digital.activity.DigitalTitleDetailActivity;
import com.lanvarel.android.digital.activity.base.RBBaseAppCompatActivity;
import com.lanvarel.android.digital.activity.base.RBBaseFragmentAppCompatActivity;
import com.lanvarel.android.digital.model.DigitalTitleDetailData;
import com.lanvarel.android.digital.model.LockerItem;
import com.lanvarel.android.digital.model.RedboxMergedProduct;
import com.lanvarel.android.digital.model.SearchLocker;
import com.lanvarel.android.digital.services.DigitalService;
import com.lanvarel.android.digital.services.RetrieveProductContextTask;
import com.lanvarel.android.digital.util.DigitalUtil;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.PersistentLogInUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DigitalLibraryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds only unexpired locker items, in page order. Positions 0 to size-1 map directly onto
     * this list.
     */
    private final List<LockerItem> mData = new ArrayList<>();
    private final RBBaseFragmentAppCompatActivity mActivity;
    /**
     * Last page loaded, counted from 1. mPageCount comes from the first page only and is never
     * updated by later pages.
     */
    private int mCurrentPage = 1;
    private int mPageCount;
    /**
     * The page request in flight, or null when none is running. fireLockerUpdate sets it and the
     * request's callback clears it.
     */
    private CancellableTask mTask;

    public DigitalLibraryAdapter(RBBaseFragmentAppCompatActivity activity, SearchLocker searchLocker) {
        super();
        // Stable ids let RecyclerView match rows across notifyDataSetChanged by getItemId rather
        // than by position.
        setHasStableIds(true);
        mActivity = activity;
        mPageCount = searchLocker.getPageCount();

        mData.clear();
        addLockerItems(searchLocker);
    }

    @Override
    public int getItemCount() {
        int count = mData.size();

        // With 20 items and page 1 of 3 loaded, the count is 21, the last slot being the
        // placeholder. Once page 3 is loaded, the count is just the item total.
        if (mCurrentPage < mPageCount) {
            count++;
        }

        return count;
    }

    @Override
    public long getItemId(int position) {
        // Item rows return their locker item id. The placeholder slot lies past the end of mData,
        // so it returns its position instead.
        return position < mData.size() ? mData.get(position).getLockerItemId() : position;
    }

    @Override
    public int getItemViewType(int position) {
        int type;

        //The slot past the last item is a loading placeholder while more locker pages remain
        if (mPageCount <= mCurrentPage || position != mData.size()) {
            type = ItemViewType.LockerItem.value;
        } else {
            type = ItemViewType.LoadingPlaceholder.value;
        }

        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final BaseViewHolder vh;
        if (ItemViewType.LockerItem.value == viewType) {
            vh = new DigitalLibraryViewHolder(mActivity,
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.digital_library_view_item, parent, false));
        } else if (ItemViewType.LoadingPlaceholder.value == viewType) {
            vh = new PlaceHolderViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.digital_library_placeholder, parent, false));
        } else {
            // Only the two ItemViewType values are ever produced by getItemViewType, so any other
            // value reaching this point throws.
            throw new RuntimeException("Unknown view type passed to onCreateViewHolder!");
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder is marked non-recyclable, so RecyclerView keeps it out of its reuse pool.
        holder.setIsRecyclable(false);
        // Placeholder holders get null, which their bind does not read.
        final LockerItem data = holder instanceof DigitalLibraryViewHolder ? mData.get(position) : null;
        ((BaseViewHolder) holder).bind(data);
    }

    private void addLockerItems(SearchLocker searchLocker) {
        if (searchLocker != null) {
            List<LockerItem> lockerItems = searchLocker.getLockerItems();
            // A null locker or an empty item list adds nothing and sends no change notification.
            if (lockerItems != null && !lockerItems.isEmpty()) {
                for (LockerItem lockerItem : lockerItems) {
                    // Expired items are dropped, so a page can add fewer rows than it returned, or
                    // none at all.
                    if (lockerItem.isNotExpired()) {
                        mData.add(lockerItem);
                    }
                }

                notifyDataSetChanged();
            }
        }
    }

    private abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(final View itemView) {
            super(itemView);
        }

        public abstract void bind(Object item);
    }

    private class PlaceHolderViewHolder extends BaseViewHolder {

        public PlaceHolderViewHolder(final View itemView) {
            super(itemView);
        }

        public void bind(final Object data) {
            // Showing the placeholder is what loads the next page. Repeat binds while a request is
            // still running are ignored by fireLockerUpdate.
            fireLockerUpdate();
        }
    }

    private class DigitalLibraryViewHolder extends BaseViewHolder {

        private final RBBaseAppCompatActivity mActivity;
        private final View mLayoutView;

        public DigitalLibraryViewHolder(RBBaseAppCompatActivity activity, View layoutView) {
            super(layoutView);
            mActivity = activity;
            mLayoutView = layoutView;
        }

        private void setName(LockerItem item) {
            TextView textView = (TextView) mLayoutView.findViewById(R.id.title_name);
            textView.setText(item.getName());
        }

        private void setOnClickHandler(final LockerItem item) {
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Runs when the product context arrives. It first closes the progress dialog.
                    // If the response has no error, it merges the locker item with the returned
                    // product into title detail data and passes that to the detail screen as JSON.
                    final AsyncCallback callback = new AsyncCallback() {
                        @Override
                        public void onComplete(Object result) {
                            mActivity.removeProgressDialog();
                            Map<String, Object> response = (Map<String, Object>) result;
                            if (RetrieveProductContextTask.retrieveProductContextCallDoesNotHaveError(mActivity, response)) {
                                RedboxMergedProduct mergedProduct = (RedboxMergedProduct) response.get("data");
                                DigitalTitleDetailData.LockerBuilder builder = new DigitalTitleDetailData.LockerBuilder();
                                builder.scrapeLockerItem(item);
                                builder.embedMergedProduct(mergedProduct);

                                // When DRM is not initialized the detail screen is not opened, and
                                // a long toast reports the failure instead.
                                if (Whiteboard.getInstance().isDigitalDRMInitialized()) {
                                    final Intent intent = new Intent(mActivity, DigitalTitleDetailActivity.class);
                                    intent.putExtra("LockerItemJson", builder.toJson());
                                    mActivity.startActivity(intent);
                                } else {
                                    Toast.makeText(mActivity, R.string.digital_drm_init_failure, Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    };

                    // The step that runs once the user counts as logged in. It shows a progress
                    // dialog and fetches the product context, and both the background-login and
                    // the fallback-login paths finish with it.
                    final AsyncCallback completeCallbackAction = new AsyncCallback() {
                        @Override
                        public void onComplete(Object result) {
                            mActivity.showProgressDialog(mActivity.getString(R.string.retrieving_product_information));
                            DigitalService.getInstance().retrieveProductContext(item.getProductId(), callback);
                        }
                    };

                    // There are three paths. A logged-in user goes straight to the product fetch.
                    // If a persistent login is possible, a background login is tried first,
                    // falling back to DigitalUtil.unpersistentLoginAndAction on failure. Otherwise
                    // that helper runs directly.
                    if (!Whiteboard.getInstance().isLoggedIn()) {
                        if (PersistentLogInUtils.persistentLoginIsDoable()) {
                            mActivity.showProgressDialog(mActivity.getString(R.string.authenticating));

                            AsyncCallback fail = new AsyncCallback() {
                                @Override
                                public void onComplete(Object result) {
                                    // The authenticating dialog is closed before the fallback
                                    // login path takes over.
                                    mActivity.removeProgressDialog();
                                    DigitalUtil.unpersistentLoginAndAction(mActivity, completeCallbackAction);
                                }
                            };

                            PersistentLogInUtils.attemptBackgroundLogIn(completeCallbackAction, fail);
                        } else {
                            DigitalUtil.unpersistentLoginAndAction(mActivity, completeCallbackAction);
                        }
                    } else {
                        mActivity.showProgressDialog(mActivity.getString(R.string.retrieving_product_information));
                        DigitalService.getInstance().retrieveProductContext(item.getProductId(), callback);
                    }
                }
            };

            mLayoutView.findViewById(R.id.digital_library_view_item_frame).setOnClickListener(listener);
        }

        private void setThumbnail(final LockerItem item) {
            ImageView movieThumbnail = (ImageView) mLayoutView.findViewById(R.id.movie_thumbnail_image);
            // Clears any earlier image before the new load, so the view does not show another
            // title's thumbnail in the meantime.
            movieThumbnail.setImageDrawable(null);
            movieThumbnail.setBackgroundResource(R.drawable.bg_dvd);
            Picasso.with(mLayoutView.getContext())
                    .load(item.getThumbnailImageUrl())
                    .placeholder(R.drawable.place_holder_movies)
                    .error(R.drawable.place_holder_movies)
                    .into(movieThumbnail);
        }

        public void bind(final Object data) {
            // The cast holds because onBindViewHolder passes null only to placeholder holders and
            // a LockerItem to these.
            final LockerItem item = (LockerItem) data;
            setThumbnail(item);
            setName(item);
            setOnClickHandler(item);
        }

    }

    private void fireLockerUpdate() {
        // A page request still in flight is left to finish, so at most one search runs at a time.
        if (mTask != null) {
            return;
        }

        final AsyncCallback callback = new AsyncCallback() {
            @Override
            public void onComplete(final Object result) {
                // Cleared first, so the next page can be requested.
                mTask = null;
                // A null result or one that is not a Map is ignored, apart from clearing mTask
                // above.
                if (result != null && result instanceof Map) {
                    Map<String, Object> resultMap = (Map<String, Object>) result;
                    if (DigitalUtil.resultDoesNotHaveError(resultMap, mActivity)) {
                        JSONObject json = (JSONObject) resultMap.get("data");
                        SearchLocker locker = SearchLocker.createFromJSONObject(json);
                        // A failed or errored response leaves mCurrentPage unchanged, so the next
                        // time the placeholder is bound it requests the same page again.
                        mCurrentPage++;
                        addLockerItems(locker);
                        // addLockerItems notifies only for a non-empty page. This call also covers
                        // an empty page, so the placeholder still disappears when the last page
                        // has been reached.
                        notifyDataSetChanged();
                    }
                }
            }
        };

        // The page counter advances only when the request succeeds. Once it reaches mPageCount,
        // getItemCount stops adding the placeholder.
        mTask = DigitalService.getInstance().searchLocker(mCurrentPage + 1, callback);
    }

    /**
     * View type ids returned by getItemViewType and compared in onCreateViewHolder.
     */
    private enum ItemViewType {

        LockerItem(1),
        LoadingPlaceholder(2);

        private int value;

        private ItemViewType(int value) {
            this.value = value;
        }
    }
}
