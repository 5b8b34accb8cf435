// Stand-in for the cast companion library copy's configuration (asc.sdk.an.cast; the library is not
// served): the receiver application, controller activity and the content service settings that the
// cast requests send to the receiver, as CastManagerInstance builds it.
package asc.sdk.an.cast;

public class ASCCastConfiguration {

    final String applicationId;
    final Class<?> targetActivity;
    final boolean debug;
    final String systemId;
    final String distributionChannelId;
    final String servicesDomain;
    final String languageHeader;

    public ASCCastConfiguration(String applicationId, Class<?> targetActivity, boolean debug, String systemId,
                                String distributionChannelId, String servicesDomain, String languageHeader) {
        this.applicationId = applicationId;
        this.targetActivity = targetActivity;
        this.debug = debug;
        this.systemId = systemId;
        this.distributionChannelId = distributionChannelId;
        this.servicesDomain = servicesDomain;
        this.languageHeader = languageHeader;
    }
}
