// Stand-in for sdk.contentdirect.webservice.models.ProgramAiring of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.models;

/** A program airing of a linear channel (ChannelAiring lists them; nothing reads its parts). */
public class ProgramAiring {
}
