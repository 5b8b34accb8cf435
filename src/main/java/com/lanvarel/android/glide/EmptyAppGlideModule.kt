package com.lanvarel.android.glide

import y0.a

/**
 * Adds no members; all behaviour comes from the superclass.
 */
class EmptyAppGlideModule : a()
