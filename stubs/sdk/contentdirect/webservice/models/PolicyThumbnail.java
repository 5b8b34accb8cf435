// Stand-in for sdk.contentdirect.webservice.models.PolicyThumbnail of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.models;

/** The playback policy of a channel tile (nothing reads its parts). */
public class PolicyThumbnail {
}
