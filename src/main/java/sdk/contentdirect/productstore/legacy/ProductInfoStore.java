/*
 * Keeps one lazily created ProductInfoStore in a static field and returns it from every call,
 * ignoring the context passed after the first call; the constructor keeps no state.
 */
package sdk.contentdirect.productstore.legacy;

import android.content.Context;

import java.util.ArrayList;

public class ProductInfoStore
{
    private static ProductInfoStore instance;
    private static  final String TAG =  ProductInfoStore.class.getSimpleName();

    public static ProductInfoStore getProductInfoStore(Context applicationContext)
    {
        if(instance == null)
        {
            instance = new ProductInfoStore(applicationContext);
        }
        return instance;
    }

    private ProductInfoStore(Context applicationContext)
    {
        new ArrayList<Object>();
        new ArrayList<Object>();
        new ArrayList<Object>();
    }
}
