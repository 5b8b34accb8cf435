/*
 * Shows transactions in a RecyclerView: one header row first, then one row per transaction, then a
 * footer row only when hasNext() is true. Positions are shifted by one for the header, so item
 * position p shows transaction p-1. Data arrives through setTransactions or, as a Whiteboard
 * listener, from the whiteboard when its transactions change. Taps on items and on the footer go
 * to the registered OnRecyclerItemClickListener.
 */
package com.lanvarel.android.adapter;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.model.Transaction;
import com.lanvarel.android.model.Transactions;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.ApplicationContext;

public class TransactionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        Whiteboard.OnWhiteboardChangeListener {

    /**
     * These are the view types returned by getItemViewType and switched on in onCreateViewHolder;
     * any other value throws there.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    private OnRecyclerItemClickListener mListener;
    /**
     * Starts as an empty list. It may later become null through setTransactions or the whiteboard,
     * in which case only the header row is counted.
     */
    private Transactions mTransactions;

    public TransactionsAdapter() {
        super();
        mTransactions = new Transactions();
    }

    public void setOnClickListener(OnRecyclerItemClickListener listener) {
        mListener = listener;
    }

    public void setTransactions(Transactions transactions) {
        mTransactions = transactions;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: 5 transactions with hasNext() true give 7 rows: the header, 5 items and the
        // footer.
        int result;
        if (null == mTransactions) {
            // Only the header, which shows the empty text view
            result = 1;
        } else if (mTransactions.hasNext()) {
            // Add one for footer, and one for header
            result = mTransactions.size() + 2;
        } else {
            // Add just one for the header
            result = mTransactions.size() + 1;
        }
        return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            TransactionHeaderViewHolder vh = (TransactionHeaderViewHolder) holder;
            // The empty message shows only when the header is the sole row, that is, with no
            // transactions and no footer.
            vh.emptyTextView.setVisibility(getItemCount() == 1 ? View.VISIBLE : View.GONE);
        } else if (getItemViewType(position) == TYPE_ITEM) {
            // Subtracts one to skip the header row.
            Transaction transaction = mTransactions.get(position - 1);
            TransactionItemViewHolder vh = (TransactionItemViewHolder) holder;
            // The type may contain <sup>TM</sup> markup, which is replaced with the trademark
            // character because setText would otherwise show the tags as literal text.
            String title = transaction.getName() + " - " + transaction.getType().replace("<sup>TM</sup>", "\u2122");
            vh.mTitle.setText(title);

            Resources resources = ApplicationContext.getAndroidApplicationContext().getResources();
            String rented = String.format(resources.getString(R.string.transaction_rented_on_mask),
                    transaction.getDateRented());
            vh.mRented.setText(rented);

            String returned = transaction.getDate();
            // A null date or the literal "--" hides the returned line instead of formatting it
            // into the mask.
            if (null != returned && !returned.equals("--")) {
                returned = String.format(resources.getString(R.string.transaction_returned_on_mask), returned);
                vh.mReturned.setText(returned);
                vh.mReturned.setVisibility(View.VISIBLE);
            } else {
                vh.mReturned.setVisibility(View.GONE);
            }

            String status = transaction.getDetails();
            // The status is wrapped in italic tags and parsed as HTML, so any markup already in
            // the details is rendered as well.
            vh.mStatus.setText(Html.fromHtml("<i>" + status + "</i>"));

            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener && null != mTransactions) {
                        // The transaction is read again at click time, using the position captured
                        // when the row was bound.
                        final long transInvoice = mTransactions.get(position - 1).getInvoice();
                        mListener.onItemClicked(transInvoice);
                    }
                }
            });
        } else if (getItemViewType(position) == TYPE_FOOTER) {
            // The footer has no bound data; binding only attaches the click listener that forwards
            // to onFooterClicked.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        mListener.onFooterClicked();
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction_item, parent, false);
            vh = new TransactionItemViewHolder(v);
        } else if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction_header, parent, false);
            vh = new TransactionHeaderViewHolder(v);
        } else if (viewType == TYPE_FOOTER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction_footer, parent, false);
            vh = new TransactionFooterViewHolder(v);
        } else {
            throw new RuntimeException("There is no such type " + viewType);
        }

        return vh;
    }

    @Override
    public int getItemViewType(int position) {
        int res;
        // Position 0 is the header, positions 1 through size are items, and any later position is
        // the footer. With a null list, every position after 0 counts as a footer.
        if (position <= 0) {
            // Header view type (returned/rented movies + empty text view)
            res = TYPE_HEADER;
        } else if (null != mTransactions && position < mTransactions.size() + 1) {
            // Movie item view type
            res = TYPE_ITEM;
        } else {
            // Footer view type
            res = TYPE_FOOTER;
        }

        return res;
    }

    @Override
    public void onWhiteboardChanged(Whiteboard.WhiteboardChangeType changeType) {
        // Only TRANSACTIONS changes are handled: the whole list is replaced from the whiteboard,
        // and every row is bound again.
        if (Whiteboard.WhiteboardChangeType.TRANSACTIONS.equals(changeType)) {
            mTransactions = Whiteboard.getInstance().getTransactions();
            notifyDataSetChanged();
        }
    }

    /**
     * Receives the invoice number of a tapped transaction, or a tap on the footer.
     */
    public interface OnRecyclerItemClickListener {
        void onItemClicked(long tranInvoice);

        void onFooterClicked();
    }

    public class TransactionHeaderViewHolder extends RecyclerView.ViewHolder {
        public View emptyTextView;

        public TransactionHeaderViewHolder(View view) {
            super(view);
            emptyTextView = view.findViewById(R.id.transactions_empty_msg);
        }
    }

    public class TransactionItemViewHolder extends RecyclerView.ViewHolder {
        public TextView mTitle;
        public TextView mRented;
        public TextView mReturned;
        public TextView mStatus;

        public TransactionItemViewHolder(View view) {
            super(view);
            mTitle = (TextView) view.findViewById(R.id.transaction_title);
            mRented = (TextView) view.findViewById(R.id.transaction_rented);
            mReturned = (TextView) view.findViewById(R.id.transaction_returned);
            mStatus = (TextView) view.findViewById(R.id.transaction_status);
        }
    }

    /**
     * Needs no child views; onBindViewHolder only sets a click listener on the row.
     */
    public class TransactionFooterViewHolder extends RecyclerView.ViewHolder {
        public TransactionFooterViewHolder(View view) {
            super(view);
        }
    }
}
