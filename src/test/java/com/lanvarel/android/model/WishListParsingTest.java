package com.lanvarel.android.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The older version's wish list: the server's wish list JSON parsed into its available and
 * coming-soon items, and the lookup of a title in it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WishListParsingTest {

    @Test
    public void wishListWithAnItemWithoutIdStillLoadsAndFindsTheOthers() throws Exception {
        WishList wishList = WishList.createFromJSONObject(new JSONObject(
                "{wishlist:{comingsoon:[],available:[{ID:null,Status:'Added'},{ID:5,Status:'Added'}]}}"));

        assertEquals(2, wishList.getAvailable().size());
        assertTrue(wishList.isInWishList(5));
    }
}
