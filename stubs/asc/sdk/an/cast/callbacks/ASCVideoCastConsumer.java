// Stand-in for the cast companion library copy's content consumer (asc.sdk.an.cast.callbacks; the
// library is not served): a consumer tied to its screen and manager, told of the receiver's content
// progress (never, here: no cast device is found).
package asc.sdk.an.cast.callbacks;

import android.content.Context;

import asc.sdk.an.cast.BaseCastManager;

public abstract class ASCVideoCastConsumer extends VideoCastConsumerImpl {

    protected final Context mContext;
    protected final BaseCastManager mCastManager;

    protected ASCVideoCastConsumer(Context context, BaseCastManager castManager) {
        mContext = context;
        mCastManager = castManager;
    }

    public void updateContentProgress(Integer productId, Integer pricingPlanId, Integer progressSeconds,
                                      String viewContentReference, String sessionId) {
    }
}
