package com.lanvarel.android.model.transactionhistory;

/**
 * The billing address of a payment instrument (PaymentInstrument.BillingAddress); no field of it is read.
 */
public class BillingAddress {
}
