// Stand-in for sdk.contentdirect.common.Strings of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.common;

/** Text checks. */
public class Strings {

	public static boolean isNotNullOrWhiteSpace(String s) {
		return s != null && s.trim().length() > 0;
	}
}
