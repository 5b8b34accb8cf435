package com.lanvarel.android.model.browse2;

/**
 * One item of a reel, as service.ProductService.loadReelItems lists them. No file reads a member of
 * it, so it has none.
 */
public interface ReelItem {
}
