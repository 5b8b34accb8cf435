/*
 * Computes app and device facts once, at construction: the version name, an HTTP disk cache, the
 * tablet flag with its derived codes, and a pipe-separated user agent. The user agent is built
 * from formatDeviceName, buildScreenSizeLabel and buildOsVersionLabel. Device identifiers are the
 * exception and are recomputed on every read.
 */
package com.lanvarel.android.singletons

import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaDrm
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.WindowManager
import com.google.android.exoplayer2.C
import com.lanvarel.android.activity.R
import okhttp3.Cache
import app.di2.ClientPlatform
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.UUID
import kotlin.math.sqrt

class ApplicationRepository(val applicationContext: Context) {
    /**
     * If the package lookup fails, the version is empty, which leaves the version segment of the
     * user agent empty.
     */
    val versionName: String = try {
        applicationContext.packageManager.getPackageInfo(applicationContext.packageName, PackageManager.GET_META_DATA).versionName
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }
    /**
     * The cache is 10 MiB, or 10485760 bytes, in the app cache directory.
     */
    val cache: Cache = Cache(applicationContext.cacheDir, (10 * 1024 * 1024).toLong())
    private val isTablet: Boolean = applicationContext.resources.getBoolean(R.bool.is_tablet)

    /** The backend's device type codes: 7 for a tablet, 3 for a phone. */
    val deviceTypeCode: Int = if (isTablet) 7 else 3
    val physicalDeviceTypeCode: Int = deviceTypeCode

    val deviceType: String = if (isTablet) {
        ClientPlatform.TABLET.value
    } else {
        ClientPlatform.MOBILE.value
    }
    /**
     * For example, version 4.12.1 becomes DroidRBMobile/4121. The screen part keeps only letters,
     * digits, underscore, slash and dot.
     */
    val userAgent: String = ("DroidRBMobile" + "/" + "$versionName".replace(".", "")) + "|" + formatDeviceName() + "|" + buildScreenSizeLabel(applicationContext).replace("[^A-Za-z0-9_/.]".toRegex(), "") + "|" + buildOsVersionLabel()

    companion object

    /**
     * Reflects over Build.VERSION_CODES and appends each constant whose value equals the running
     * API level, followed by an underscore, and then the release string; API 33 gives TIRAMISU_13.
     */
    private fun buildOsVersionLabel(): String {
        val apiLevel = StringBuilder()
        for (field in Build.VERSION_CODES::class.java.fields) {
            val fieldName = field.name
            val fieldValue = try {
                field.getInt(Any())
            } catch (ignored: Exception) {
                -1
            }
            if (fieldValue == Build.VERSION.SDK_INT) {
                apiLevel.append(fieldName).append("_")
            }
        }
        return apiLevel.append(Build.VERSION.RELEASE).toString()
    }

    /**
     * Manufacturer abc with model Abc Z1 gives ABC Z1, while model Z1 gives ABC_Z1 with the
     * model's case kept.
     */
    fun formatDeviceName(manufacturer: String = Build.MANUFACTURER, model: String = Build.MODEL): String {
        val modelLc = model.lowercase()
        val manufacturerLc = manufacturer.lowercase()
        return if (modelLc.contains(manufacturerLc)) model.uppercase() else manufacturer.uppercase() + "_" + model
    }

    private fun buildScreenSizeLabel(context: Context): String {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        val display = wm?.defaultDisplay ?: return ""
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        val x = metrics.widthPixels / metrics.xdpi
        val y = metrics.heightPixels / metrics.ydpi
        val dec = DecimalFormatSymbols()
        dec.decimalSeparator = '.'
        // Width and height in inches are pixels over dpi, and the diagonal is rounded to one
        // decimal with a dot separator. For example, 1080 by 2400 px at 400 dpi is 2.7 by 6.0
        // inches, a diagonal of 6.58, formatted as 6.6.
        val diagonal = DecimalFormat("#.#", dec).format(sqrt((x * x).toDouble() + y * y))
        // Reparsing turns 7 into 7.0, so a 7 inch screen yields Tablet_7.0_in. Text that fails to
        // parse is kept as it is.
        return try {
            val asDouble = diagonal.toDouble()
            (if (asDouble >= 7) "Tablet_" else "Smartphone_") + asDouble + "_in"
        } catch (e: NumberFormatException) {
            "Screen_${diagonal}_in"
        }
    }

    val deviceId: String
        get() = deviceUniqueId

    fun getAppContext(): Context = applicationContext

    /**
     * The same Android ID always gives the same name-based UUID. If the ID is null, the Widevine
     * device id bytes are hashed instead, and the MediaDrm is released even if that read throws.
     */
    val deviceUniqueId: String
        get() {
            val androidId = Settings.Secure.getString(applicationContext.contentResolver,
                    Settings.Secure.ANDROID_ID)
            return if (androidId == null) {
                val mediaDrm = MediaDrm(C.WIDEVINE_UUID)
                try {
                    UUID.nameUUIDFromBytes(mediaDrm.getPropertyByteArray("deviceUniqueId")).toString()
                } finally {
                    mediaDrm.release()
                }
            } else {
                UUID.nameUUIDFromBytes(androidId.toByteArray()).toString()
            }
        }
}
