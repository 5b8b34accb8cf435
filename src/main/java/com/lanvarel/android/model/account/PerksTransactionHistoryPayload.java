/*
 * Request body holding paging values for a transaction history call, written as "page", "pageSize"
 * and "direction"; the constructor takes page before pageSize.
 */
package com.lanvarel.android.model.account;

import com.google.gson.annotations.SerializedName;
import com.lanvarel.android.model.BaseModel;

public class PerksTransactionHistoryPayload extends BaseModel {
    @SerializedName("pageSize")
    private int pageSize;

    @SerializedName("page")
    private int page;

    @SerializedName("direction")
    private int direction;


    public PerksTransactionHistoryPayload(
            int page,
            int pageSize,
            int direction) {
        this.page = page;
        this.pageSize = pageSize;
        this.direction = direction;
    }
}
