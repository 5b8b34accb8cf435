// Stand-in for sdk.contentdirect.webservice.models.Identifier of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.models;

/** The identifier of a channel, channel brand or media item (the channel models carry it; nothing reads its parts). */
public class Identifier {
}
