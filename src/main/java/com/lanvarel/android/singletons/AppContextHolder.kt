package com.lanvarel.android.singletons

import android.content.Context
import android.content.ContextWrapper
import org.koin.java.KoinJavaComponent

/**
 * The application's context, for classes that are built without one.
 */
class AppContextHolder : ContextWrapper(KoinJavaComponent.get(Context::class.java))
