/*
 * Hands the DRM layer two private-key and two certificate raw resources, each opened as a new
 * stream from the resources of the context held by the single shared instance.
 */
package com.lanvarel.android.digital.util;

import android.content.Context;

import com.cd.sdk.lib.interfaces.drm.IPlayreadyResourceProvider;
import com.lanvarel.android.activity.R;

import java.io.InputStream;

/**
 * Class to provide Resources to Playready.
 */
public class PlayreadyResourceProvider implements IPlayreadyResourceProvider {
	private static IPlayreadyResourceProvider mInstance = null;
	
	Context mContext = null;
	
	private PlayreadyResourceProvider(Context ctx) {
		mContext = ctx;
	}

	/**
	 * Lazy singleton: the context passed on the first call is kept for good, and contexts passed
	 * on later calls are ignored.
	 */
	public  static IPlayreadyResourceProvider getInstance(Context ctx) {
		if (mInstance == null) {
			mInstance = new PlayreadyResourceProvider(ctx);
		}	
		return mInstance;
	}

	@Override
	public InputStream getWMPrivateKeyResource() {
        // openRawResource returns a new stream on every call, so the caller owns each stream and
        // must close it.
        return mContext.getResources().openRawResource(R.raw.cd_wm_privatekey);
	}

	@Override
	public InputStream getWMCertificateResource() {
        return  mContext.getResources().openRawResource(R.raw.cd_wm_certificate);
	}
	
	@Override
	public InputStream getPRPrivateKeyResource() {
        return mContext.getResources().openRawResource(R.raw.cd_pr_privatekey);
	}

	@Override
	public InputStream getPRCertificateResource() {
        return  mContext.getResources().openRawResource(R.raw.cd_pr_certificate);
	}

}
