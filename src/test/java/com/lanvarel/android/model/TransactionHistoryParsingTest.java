/*
 * Parses two pages of transactions with Transactions.createFromJSONObject and merges the second
 * page into the first with updateTransactions. It checks that the list grows in order while the
 * paging fields take the second page's values. It then parses one transaction's details, with its
 * items and payments, through TransactionDetails.createFromJSONObject. The JSON uses unquoted keys
 * and single quotes, which org.json's lenient parser accepts.
 */
package com.lanvarel.android.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The older version's rental history: pages of the account's transactions and one
 * transaction's details, parsed from the server's JSON into the models its screens show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TransactionHistoryParsingTest {

    @Test
    public void pagesOfTransactionsJoinInOrder() throws Exception {
        Transactions first = Transactions.createFromJSONObject(new JSONObject(
                "{currentPage:1,lastId:77,hasNext:true,transactions:["
                        + "{name:'Up',type:'DVD',dateRented:'01/02',date:'01/03',details:'Returned',invoice:5001}]}"));
        // The second page has no lastId, so after the merge getLastId reads null instead of
        // keeping 77.
        Transactions second = Transactions.createFromJSONObject(new JSONObject(
                "{currentPage:2,hasNext:false,transactions:[{name:'Heat',type:'Blu-ray',invoice:5002}]}"));

        // The merge appends the second page's one transaction after the first page's, giving two
        // in page order.
        first.updateTransactions(second);

        assertEquals(2, first.size());
        assertEquals("Up", first.get(0).getName());
        // The invoice number 5002 in the JSON is read back as a long.
        assertEquals(5002L, first.get(1).getInvoice());
        assertEquals(2, first.getCurrentPage());
        assertNull(first.getLastId());
        assertFalse(first.hasNext());
    }

    @Test
    public void transactionDetailsKeepItemsAndPayments() throws Exception {
        // Amounts and nights arrive as strings, and the getters return them as the same strings.
        TransactionDetails details = TransactionDetails.createFromJSONObject(new JSONObject(
                "{id:'9',name:'Up',totalpaid:'3.50',hidetax:true,"
                        + "items:[{date:'01/02',type:'Rental',desc:'Up (DVD)',nights:'2',amount:'3.50'}],"
                        + "payments:[{date:'01/04',paymenttype:'Visa',charged:'3.50'}]}"));

        assertEquals("3.50", details.getTotalpaid());
        assertTrue(details.getHidetax());
        assertEquals("2", details.getItems().get(0).getNights());
        assertEquals("Up (DVD)", details.getItems().get(0).getDesc());
        assertEquals(1, details.getPayments().size());
    }
}
