/*
 * Feeds a RecyclerView with a header row showing a name, one row per loaded review, and a trailing
 * loading row while fewer reviews are loaded than the stated total. Binding that loading row calls
 * fireReviewUpdate, which asks PluckService for the page after mCurrentPage. mCallback then
 * appends the returned items, advances mCurrentPage and refreshes the list. That refresh binds the
 * loading row again if reviews remain. The top reviews given to the constructor count as page 1.
 */
package com.lanvarel.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.CancellableTask;
import com.lanvarel.android.model.pluck.Item;
import com.lanvarel.android.pluckservices.PluckService;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.utils.Util;
import com.lanvarel.android.view.RatingNameDateView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserReviewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    /**
     * Rollup ID passed to every PluckService getReviews request.
     */
    private final int mRollupId;
    private final List<Item> mReviews = new ArrayList<>();
    /**
     * Total review count from the caller; it is compared with mReviews.size() to decide whether a
     * loading row is still shown.
     */
    private final int mTotalReviews;
    private final String mName;

    /**
     * Handle of the in-flight page request, cleared on completion so fireReviewUpdate only cancels
     * a live one.
     */
    private CancellableTask mTask;
    private final AsyncCallback mCallback = new AsyncCallback() {
        @SuppressWarnings({"unchecked"})
        @Override
        public void onComplete(Object result) {
            mTask = null;

            // Results that are null or not a Map are dropped with no error toast.
            if (result == null || !(result instanceof Map)) {
                return;
            }

            Map<String, Object> data = (Map)result;
            // A response is treated as an error when it lacks "Success", carries an "Error" key,
            // or has a Success value whose string form does not parse as true.
            if (!data.containsKey("Success")) {
                showFetchError(data);
            } else {
                if (data.containsKey("Error")) {
                    showFetchError(data);
                } else {
                    boolean success = Boolean.parseBoolean(data.get("Success").toString());
                    if (success) {
                        if (data.containsKey("Items")) {
                            List<Item> newItems = (List<Item>)data.get("Items");
                            // An empty page leaves mCurrentPage and the list unchanged, so the
                            // next bind of the loading row requests the same page again.
                            if (!newItems.isEmpty()) {
                                mCurrentPage++;
                                mReviews.addAll(newItems);
                                notifyDataSetChanged();
                            }
                        }
                    } else {
                        showFetchError(data);
                    }
                }
            }
        }
    };

    /**
     * Last page held; it starts at 1 because the constructor's topReviews are treated as the first
     * page.
     */
    private int mCurrentPage = 1;

    public UserReviewsAdapter(Context ctx, int rollupId, String name, int total, List<Item> topReviews) {
        mContext = ctx;
        mRollupId = rollupId;
        mName = name;
        mTotalReviews = total;
        mReviews.addAll(topReviews);
    }

    @Override
    public int getItemCount() {
        // One row for the header. Example: 3 reviews loaded out of 10 gives 1 + 3 + 1 = 5 rows.
        int count = 1;
        count += mReviews.size();

        //if we haven't consumed all the data
        if (mTotalReviews > mReviews.size()) {
            //we have a place holder
            count++;
        }

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int ret;

        //first position is just a header
        if (position == 0) {
            ret = ItemViewType.TitleName.value;
        } else {
            //position after the header is the position after all the reviews
            int offset = mReviews.size();
            // With 3 reviews loaded, positions 1 to 3 are reviews and position 4 (offset + 1) is
            // the loading row, which exists only while the total exceeds the loaded count.
            if (mTotalReviews > offset && position == offset + 1) {
                //View that contains a progress indicator while the API call is completing
                ret = ItemViewType.LoadingPlaceholder.value;
            } else {
                //default to common review - exception will not ever be thrown
                ret = ItemViewType.UserReview.value;
            }
        }

        return ret;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        if (ItemViewType.TitleName.value == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_review_title_name, parent, false);
            holder = new TitleNameViewHolder(view);
        } else if (ItemViewType.UserReview.value == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_review_entry, parent, false);
            holder = new UserReviewViewHolder(view);
        } else if (ItemViewType.LoadingPlaceholder.value == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_review_loading, parent, false);
            holder = new PlaceHolderViewHolder(view);
        } else {
            throw new RuntimeException("Unknow view type passed to onCreateViewHolder!");
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Object model = null;

        if (viewHolder instanceof TitleNameViewHolder) {
            model = mName;
        } else if (viewHolder instanceof UserReviewViewHolder) {
            // Position 0 is the header, so review rows are shifted by one: position 1 binds
            // mReviews.get(0). The loading row gets a null model.
            model = mReviews.get(i - 1);
        }

        ((BaseViewHolder)viewHolder).bind(model);
    }

    private class TitleNameViewHolder extends BaseViewHolder {
        public TextView mName;
        public TitleNameViewHolder(View itemView) {
            super(itemView);
            mName = (TextView)itemView.findViewById(R.id.user_review_title_name);
        }

        @Override
        public void bind(Object data) {
            String name = (String)data;
            mName.setText(name);
        }
    }

    private class UserReviewViewHolder extends BaseViewHolder {
        public final RatingNameDateView mLeft;
        public TextView mReview;

        public UserReviewViewHolder(View itemView) {
            super(itemView);
            mLeft = (RatingNameDateView)itemView.findViewById(R.id.user_review_rating_name_date_view);
            mReview = (TextView)itemView.findViewById(R.id.user_review_item_review);
        }

        @Override
        public void bind(Object data) {
            Item item = (Item)data;
            mLeft.bind(item);
            mReview.setText(item.body());
        }
    }

    private class PlaceHolderViewHolder extends BaseViewHolder {
        public PlaceHolderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Object data) {
            // Each bind of the loading row starts a request for the next page.
            fireReviewUpdate();
        }
    }

    private void showFetchError(Map<String, Object> data) {
        // Logs the response's Error value, which may be null when Success was missing or false,
        // then shows a toast.
        RBLogger.d(this, "Pluck GetReviews call returned error: " + data.get("Error"));

        Util.showLongGrayToast(mContext, mContext.getString(R.string.user_reviews_fetch_failed));
    }

    /**
     * Any pending request is cancelled, and the page number advances only when a page arrives.
     */
    private void fireReviewUpdate() {
        if (mTask != null) {
            mTask.cancelTask();
            mTask = null;
        }

        // Asks for the page after the last one received, e.g. page 2 while only the top reviews
        // are held.
        mTask = PluckService.getInstance().getReviews(mRollupId, mCurrentPage + 1, mCallback);
    }

    private enum ItemViewType {
        /**
         * These values are the view-type ints returned by getItemViewType and matched in
         * onCreateViewHolder.
         */
        TitleName(1),
        UserReview(2),
        LoadingPlaceholder(3);

        private int value;

        ItemViewType(int value) {
            this.value = value;
        }
    }

    /**
     * Common base that lets onBindViewHolder hand each row its model through one bind call without
     * knowing the row kind.
     */
    private abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(Object obj);
    }
}
