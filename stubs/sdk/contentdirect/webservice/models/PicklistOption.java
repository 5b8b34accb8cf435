// Stand-in for sdk.contentdirect.webservice.models.PicklistOption of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.models;

/** A picklist option of a bundle child (nothing reads its parts). */
public class PicklistOption {
}
