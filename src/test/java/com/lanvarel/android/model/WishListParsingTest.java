package com.lanvarel.android.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * The older version's wish list: the server's wish list JSON parsed into its available and
 * coming-soon items, the lookup of a title in it, and the ids that removing a title sends.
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

    @Test
    public void removingATitleFromAWishListWithAnItemWithoutIdFindsTheTitlesId() throws Exception {
        Whiteboard.getInstance().setWishList(WishList.createFromJSONObject(new JSONObject(
                "{wishlist:{comingsoon:[],available:[{ID:null,Status:'Added'},{ID:5,Status:'Added'}]}}")));
        TitleFormat format = new TitleFormat();
        format.setTitleId(5);
        TitleFormats formats = new TitleFormats();
        formats.add(format);
        Title title = new Title();
        title.setTitleFormats(formats);

        assertEquals(Collections.singletonList(5), new TitleUnroller(title).getTitleIdsInWishlist());
    }
}
