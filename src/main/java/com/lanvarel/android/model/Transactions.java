package com.lanvarel.android.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The pages of the account's rental history loaded so far: the rentals, the last page read, the
 * id to continue after, and whether the server has more.
 */
public class Transactions extends ArrayList<Transaction> {

    private int mCurrentPage;
    private Long mLastId;
    private boolean mHasNext;

    public static Transactions createFromJSONObject(JSONObject jsonObject) throws Exception {
        Transactions transactions = new Transactions();
        transactions.mCurrentPage = jsonObject.optInt("currentPage", 1);
        transactions.mLastId = jsonObject.has("lastId") && !jsonObject.isNull("lastId") ? jsonObject.getLong("lastId") : null;
        transactions.mHasNext = jsonObject.optBoolean("hasNext");
        JSONArray items = jsonObject.optJSONArray("transactions");
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                transactions.add(Transaction.createFromJSONObject(items.getJSONObject(i)));
            }
        }
        return transactions;
    }

    /** Appends the next page and takes over its position. */
    public void updateTransactions(Transactions next) {
        addAll(next);
        mCurrentPage = next.mCurrentPage;
        mLastId = next.mLastId;
        mHasNext = next.mHasNext;
    }

    public int getCurrentPage() { return mCurrentPage; }
    public Long getLastId() { return mLastId; }
    public boolean hasNext() { return mHasNext; }
}
