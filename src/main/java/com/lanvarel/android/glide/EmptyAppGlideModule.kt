/*
 * Subclasses Glide's AppGlideModule with no overrides, keeping Glide's default configuration.
 */
package com.lanvarel.android.glide

import com.bumptech.glide.module.AppGlideModule

class EmptyAppGlideModule : AppGlideModule()
