package com.lanvarel.android.model.product;

import com.lanvarel.android.model.IProductCollection;

/**
 * A collection of titles as service.ProductService.loadCollections lists it: the IProductCollection
 * contract under the name ProductService gives it. No file reads a member of its own.
 */
public interface ProductCollection extends IProductCollection {
}
