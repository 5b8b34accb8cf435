package com.lanvarel.android.model.transactionhistory;

/**
 * The totals of an on-demand order (OnDemandOrderDetails.Totals); no field of it is read.
 */
public class Totals {
}
