/*
 * Play request for downloaded media that reports request type 2. It extends the parent's launch
 * Intent with extras for content URL, protection flag, download record id, start position, product
 * and pricing plan, and sets IS_DOWNLOAD to true.
 */
package com.cd.sdk.lib.models.requests;

import android.content.Context;
import android.content.Intent;

public class PlayDownloadedMediaRequest extends PlayMediaRequest {
    public static final int REQUEST_TYPE = 2;

    /**
     * Being protected, this constructor can only be reached from subclasses or from code in the
     * same package.
     */
    protected PlayDownloadedMediaRequest() {
        super();
    }

    public int getRequestType() {
        return REQUEST_TYPE;
    }

	@Override
	public Intent getIntent(Context context, Class activityClass) {
		// If the parent returns null, a bare Intent with no target component is used instead, so
		// activityClass is not applied in that case.
		Intent intent = super.getIntent(context, activityClass);
        if (intent == null) {
            intent = new Intent();
        }

		// These keys must match what the receiving player reads, and putExtra replaces any extra
		// the parent already set under the same key.
		intent.putExtra("app.contentdirect.shared.player.CONTENT_URL", contentUrl);
		intent.putExtra("app.contentdirect.shared.player.IS_PROTECTED", isProtected);
		intent.putExtra("app.contentdirect.shared.player.DOWNLOAD_ID", downloadedInfoDbId);
        intent.putExtra("app.contentdirect.shared.player.IS_DOWNLOAD", true);
		intent.putExtra("app.contentdirect.shared.player.START_POSITION", startPosition);    
		intent.putExtra("app.contentdirect.shared.player.PRODUCT_ID", productId);
        intent.putExtra("app.contentdirect.shared.player.PRICING_PLAN_ID", pricingPlanId);
		return intent;
	}
}
