// Stand-in for the class that Glide's annotation processor writes for an app's AppGlideModule (this
// build runs no annotation processor): Glide looks it up by this name when it starts and applies the
// app's module, CustomImageSizeGlideModule, which registers the loader of the sized image URLs that
// DisplayUtils.loadImage asks for and Glide's OkHttp client.
package com.bumptech.glide;

import android.content.Context;
import com.lanvarel.android.sdk.glide.CustomImageSizeGlideModule;

final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final CustomImageSizeGlideModule appGlideModule = new CustomImageSizeGlideModule();

    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }
}
