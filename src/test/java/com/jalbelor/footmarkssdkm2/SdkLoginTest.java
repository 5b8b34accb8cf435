/*
 * Replaces Play services' advertising id lookup and the server login with Robolectric shadows,
 * then checks that a login sends no advertising id after a lookup whose answer has limit ad
 * tracking on. ShadowAdClient returns whatever info the test last stored. ShadowServer keeps the
 * googleAdvId of the latest login in a static field, which the test reads afterwards. The test
 * does two lookups, first with tracking allowed and then limited, before the login, so only the
 * later answer should count.
 */
package com.jalbelor.footmarkssdkm2;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import androidx.test.core.app.ApplicationProvider;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.jalbelor.footmarkssdkm2.server.ServerCommunicator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The newer beacon SDK's login: the device ids it sends to the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = {SdkLoginTest.ShadowAdClient.class, SdkLoginTest.ShadowServer.class},
        instrumentedPackages = {"com.google.android.gms.ads.identifier", "com.jalbelor.footmarkssdkm2.server"})
public class SdkLoginTest {

    /** Play services' advertising id lookup, answering {@link #info}. */
    @Implements(AdvertisingIdClient.class)
    public static class ShadowAdClient {
        /**
         * Static, so the test sets it before each lookup; it is null until a test sets it.
         */
        static AdvertisingIdClient.Info info;

        @Implementation
        protected static AdvertisingIdClient.Info getAdvertisingIdInfo(Context context) {
            return info;
        }
    }

    /** The login request, keeping the advertising id it would send. */
    @Implements(ServerCommunicator.class)
    public static class ShadowServer {
        /**
         * Holds the googleAdvId of the latest login; it is overwritten only when a login reaches
         * this shadow.
         */
        static String sentAdId;

        @Implementation
        protected static void loginToJalbelorServer(String clientId, String clientSecret, String deviceID, String googleAdvId,
                                                    String deviceId, String userName, Callbacks.OnResponseCallback callback) {
            // Only the ad id is kept; the other arguments are dropped and the callback is never
            // called.
            sentAdId = googleAdvId;
        }
    }

    @Test
    public void loginAfterTheUserLimitsAdTrackingSendsNoAdvertisingId() {
        Application app = ApplicationProvider.getApplicationContext();
        JalbelorBase.setApplicationContext(app);
        // The device gets Bluetooth LE and an android id before any SDK call.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id");
        // First lookup answers "ad-id" with limit ad tracking off.
        ShadowAdClient.info = new AdvertisingIdClient.Info("ad-id", false);
        JalbelorBase.getAdvertId(app, done -> { });
        // Second lookup answers the same id with limit ad tracking on; this later answer should
        // decide what the login sends.
        ShadowAdClient.info = new AdvertisingIdClient.Info("ad-id", true);
        JalbelorBase.getAdvertId(app, done -> { });
        // A non-null marker, so a null afterwards can only come from a login that passed null as
        // the ad id.
        ShadowServer.sentAdId = "not sent";
        JalbelorBase.doLogin(JalbelorBase.getDeviceId(), "", "key", "secret", null);
        assertNull(ShadowServer.sentAdId);
    }
}
