// Stand-in for the DRM agent SDK (com.obmelia.drmagent.v2; the SDK, its PlayReady agent and native
// player are not served). The factory keeps one agent and the certificates and keys installed for
// it; the agent keeps its configuration and listeners and describes the content it is given. It
// holds no DRM keys and reaches no licence server: licence acquisition, entitlements and domain
// joins are refused with a DRMAgentException, and it cannot attest the device as secure.
package com.obmelia.drmagent.v2;

import android.content.Context;
import android.provider.Settings;
import android.util.Pair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class DRMAgent {

    public static class DRMAgentFactory {

        private static DRMAgent sInstance;
        private static final Map<PKIType, byte[]> sPKI = new EnumMap<>(PKIType.class);

        public static class DRMAgentInstanceCreationRequest {
            final Context context;
            final byte[] initData;
            final List<Pair<PKIType, InputStream>> pki;
            DRMLogLevel logLevel = DRMLogLevel.INFO;
            boolean forceUseDeviceIdentifier;

            public DRMAgentInstanceCreationRequest(Context context, byte[] initData, List<Pair<PKIType, InputStream>> pki) {
                this.context = context;
                this.initData = initData;
                this.pki = pki;
            }

            public void setDRMLogLevel(DRMLogLevel logLevel) {
                this.logLevel = logLevel;
            }

            public void setForceUseDeviceIdentifier(boolean forceUseDeviceIdentifier) {
                this.forceUseDeviceIdentifier = forceUseDeviceIdentifier;
            }
        }

        public static synchronized boolean isInitialized() {
            return sInstance != null;
        }

        public static synchronized void installPKI(Context context, PKIType type, InputStream data) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = data) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            sPKI.put(type, out.toByteArray());
        }

        public static synchronized DRMAgent getInstance(Context context, DRMLogLevel logLevel, byte[] initData) {
            if (sInstance == null) {
                sInstance = new DRMAgent(context.getApplicationContext());
            }
            return sInstance;
        }

        public static synchronized DRMAgent getInstance(DRMAgentInstanceCreationRequest request) throws IOException {
            if (request.pki != null) {
                for (Pair<PKIType, InputStream> entry : request.pki) {
                    installPKI(request.context, entry.first, entry.second);
                }
            }
            return getInstance(request.context, request.logLevel, request.initData);
        }

        /** The agent made earlier, or null. */
        public static synchronized DRMAgent getInstance() {
            return sInstance;
        }

        public static synchronized void releaseInstance() {
            sInstance = null;
        }

        /** Forgets the installed certificates and keys (the agent's store). */
        public static synchronized void purgeDatabase(Context context) {
            sPKI.clear();
        }
    }

    public static class SecureDeviceCheckResult {
        private final boolean secure;

        SecureDeviceCheckResult(boolean secure) {
            this.secure = secure;
        }

        public boolean isSecureDevice() {
            return secure;
        }
    }

    private final Context context;
    private final List<DRMCallbackListener> listeners = new CopyOnWriteArrayList<>();
    private DRMAgentConfiguration configuration = new DRMAgentConfiguration();

    DRMAgent(Context context) {
        this.context = context;
    }

    public DRMAgentConfiguration getDRMAgentConfiguration() {
        return configuration;
    }

    public void setDRMAgentConfiguration(DRMAgentConfiguration configuration) {
        this.configuration = configuration;
    }

    public void addDRMCallbackListener(DRMCallbackListener listener) {
        listeners.add(listener);
    }

    public DRMContent getDRMContent(URI uri, DRMContentFormat format, DRMScheme scheme) {
        return new DRMContent(uri, format, scheme);
    }

    public boolean acquireLicense(AcquireLicenseRequest request) {
        throw new DRMAgentException("No DRM agent on this device: no licence can be acquired");
    }

    public InstallEntitlementResponse installEntitlement(InstallEntitlementRequest request) {
        throw new DRMAgentException("No DRM agent on this device: no entitlement can be installed");
    }

    public boolean joinDomain(JoinDomainRequest request) {
        throw new DRMAgentException("No DRM agent on this device: no domain can be joined");
    }

    public SecureDeviceCheckResult performSecureDeviceCheck(Context context) {
        return new SecureDeviceCheckResult(false);
    }

    /** No licences or downloaded keys are kept, so there is nothing to remove. */
    public void cleanup(DRMPurgeOption option) {
    }

    public UUID getPlayReadyDeviceID() {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return UUID.nameUUIDFromBytes(String.valueOf(androidId).getBytes(StandardCharsets.UTF_8));
    }
}
