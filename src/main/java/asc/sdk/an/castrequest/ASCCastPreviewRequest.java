package asc.sdk.an.castrequest;

import asc.sdk.an.cast.ASCVideoCastManager;

/**
 * Request for a preview cast. It adds no fields of its own beyond the base request.
 */
public class ASCCastPreviewRequest extends ASCCastBaseRequest {

    public ASCCastPreviewRequest(String name,
                                 String quality,
                                 Integer productIdOrExtRef,
                                 String productThumbnail,
                                 boolean startPlayback,
                                 String preferredLanguage,
                                 String apiUrl,
                                 String licenseUrl,
                                 String systemId,
                                 String channelId,
                                 String domain,
                                 String sessionId,
                                 String languageHeader) {

        super(name, quality, productIdOrExtRef, productThumbnail,
                startPlayback, preferredLanguage, apiUrl, licenseUrl,
                systemId, channelId, domain, sessionId, languageHeader);

        packageRequest();
    }

    /**
     * Starts playback with no preferred language. Endpoints, ids and language header are read from
     * ASCVideoCastManager once, when the request is built.
     */
    public ASCCastPreviewRequest(String name,
                                 String quality,
                                 Integer productIdOrExtRef,
                                 String productThumbnail,
                                 String sessionId) {

        this(name, quality, productIdOrExtRef, productThumbnail,
                true, null,
                ASCVideoCastManager.getApiUrl(), ASCVideoCastManager.getLicenseEndpoint(), ASCVideoCastManager.getSystemId(),
                ASCVideoCastManager.getDistributionChannelId(), ASCVideoCastManager.getServicesDomain(), sessionId,
                ASCVideoCastManager.getLanguageHeader());
    }

    /**
     * Base packaging must run first so the video object is complete before packageCustomData()
     * wraps it.
     */
    @Override
    protected void packageRequest() {
        super.packageRequest();
        packageCustomData();
    }

    @Override
    protected boolean isPreview() {
        return true;
    }


}
