package com.lanvarel.android.model.transactionhistory;

/**
 * One item of an on-demand order (OnDemandOrderDetails.Items); no field of it is read.
 */
public class OrderItem {
}
