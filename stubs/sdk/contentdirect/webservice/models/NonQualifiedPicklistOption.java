// Stand-in for sdk.contentdirect.webservice.models.NonQualifiedPicklistOption of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.models;

/** A picklist option of a bundle that the customer does not qualify for (nothing reads its parts). */
public class NonQualifiedPicklistOption {
}
