package com.lanvarel.android;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Retrofit's platform as on a device, for Robolectric: Retrofit hands callbacks to the main thread
 * only when java.vm.name is Dalvik, which no JVM is, so screens that change views from a call's
 * callback need this. Registered for every test, with the "retrofit2" package instrumented, in
 * robolectric.properties.
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitPlatform {

    @Implementation
    protected Executor defaultCallbackExecutor() {
        Handler main = new Handler(Looper.getMainLooper());
        return main::post;
    }
}
