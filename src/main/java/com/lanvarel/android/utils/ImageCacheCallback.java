/*
 * Receives the outcome of an asynchronous image load as a map and shows the bitmap in the
 * ImageView given at construction, or logs the error if one came back.
 */
package com.lanvarel.android.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;

import java.util.Map;

public class ImageCacheCallback implements AsyncCallback {

    private ImageView mImageView;
    
    public ImageCacheCallback(ImageView v) {
        mImageView = v;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public void onComplete(Object result) {
        Map<String, Object> resultMap = (Map<String, Object>)result;
        RBError retError = (RBError) resultMap.get("error");
        // An error leaves the view untouched; with no error, a missing "image" entry sets a null
        // bitmap and clears the view.
        if (retError != null) {
            RBLogger.i(this, retError.getErrorMessage());
        }else {
            Bitmap bm = (Bitmap) resultMap.get("image");
            mImageView.setImageBitmap(bm);
            mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        
    }
    

}
