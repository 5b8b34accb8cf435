// Stand-in for com.cd.sdk.lib.models.ProductCategory of the content playback SDK copy (not served, not in the first commit): written from its callers.
package com.cd.sdk.lib.models;

/** A product category of the storefront (the compiled-in settings list them). */
public class ProductCategory {
}
