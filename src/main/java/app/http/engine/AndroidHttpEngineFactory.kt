/*
 * Chooses which Engine to create from the Android SDK level, which is read by reflection. When the
 * level is 34 or higher, or cannot be read, the engine is a ThreadLocalRandomSource; otherwise the
 * superclass decides.
 */
package app.http.engine

import app.engine.Engine
import app.http.HttpEngine
import app.random.ThreadLocalRandomSource

open class AndroidHttpEngineFactory : HttpEngine() {

    private fun supportsApi(minimumSdk: Int): Boolean {
        val sdk = SdkVersion.SDK_INT
        // An unknown level counts as supported. For example, when android.os.Build is missing,
        // SDK_INT is null and this returns true.
        return sdk == null || sdk >= minimumSdk
    }

    override fun createEngine(): Engine {
        return if (supportsApi(34)) {
            ThreadLocalRandomSource()
        } else {
            return super.createEngine()
        }
    }

    // Reads Build.VERSION.SDK_INT by reflection; null when unavailable or not positive.
    private object SdkVersion {
        /**
         * Computed once, when the object is first accessed.
         */
        val SDK_INT: Int? = try {
            val versionClass = Class.forName("android.os.Build\$VERSION")
            val sdkIntField = versionClass.getField("SDK_INT")
            val sdkInt = sdkIntField.get(null) as? Int
            if (sdkInt != null && sdkInt > 0) sdkInt else null
        } catch (e: Throwable) {
            null
        }
    }
}
