// Stand-in for the cast companion library copy's video cast manager (asc.sdk.an.cast; the library is
// not served): keeps the configuration CastManagerInstance gives it, from which the cast requests
// read the content service settings, and the consumers the screens register. No cast device is found,
// so no cast session starts and nothing is sent to a receiver.
package asc.sdk.an.cast;

import android.content.Context;
import android.util.Log;

import asc.sdk.an.cast.callbacks.ASCVideoCastConsumer;
import asc.sdk.an.castrequest.ASCCastBaseRequest;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ASCVideoCastManager extends BaseCastManager {

    private static final String TAG = "ASCVideoCastManager";
    private static ASCVideoCastManager sInstance;
    private static ASCCastConfiguration sConfiguration;

    private final Set<ASCVideoCastConsumer> mConsumers = new CopyOnWriteArraySet<>();

    private ASCVideoCastManager(Context context) {
        super(context);
    }

    public static synchronized ASCVideoCastManager initialize(Context context, ASCCastConfiguration configuration) {
        sConfiguration = configuration;
        sInstance = new ASCVideoCastManager(context);
        return sInstance;
    }

    /** The content service of the configured domain, as the app's own clients form it. */
    public static String getApiUrl() {
        String domain = getServicesDomain();
        if (domain == null) {
            return null;
        }
        String url = domain.toLowerCase().startsWith("https") ? domain : "https://services." + domain;
        return url.endsWith("/") ? url : url + "/";
    }

    /** The PlayReady licence service of the configured domain. */
    public static String getLicenseEndpoint() {
        String domain = getServicesDomain();
        if (domain == null || domain.isEmpty()) {
            return null;
        }
        return (domain.startsWith("https://") ? domain : "https://services." + domain)
                + "/current/PlayReadyRightsManager.asmx";
    }

    public static String getSystemId() {
        return sConfiguration == null ? null : sConfiguration.systemId;
    }

    public static String getDistributionChannelId() {
        return sConfiguration == null ? null : sConfiguration.distributionChannelId;
    }

    public static String getServicesDomain() {
        return sConfiguration == null ? null : sConfiguration.servicesDomain;
    }

    public static String getLanguageHeader() {
        return sConfiguration == null ? null : sConfiguration.languageHeader;
    }

    public void addVideoCastConsumer(ASCVideoCastConsumer consumer) {
        if (consumer != null) {
            mConsumers.add(consumer);
        }
    }

    public void removeVideoCastConsumer(ASCVideoCastConsumer consumer) {
        if (consumer != null) {
            mConsumers.remove(consumer);
        }
    }

    /** Casting needs a connected device; with none, the request is not sent. */
    public void startCastControllerActivity(ASCCastBaseRequest request, Context context) {
        if (!isConnected()) {
            Log.w(TAG, "No cast device connected; the cast request is not sent");
        }
    }
}
