/*
 * Declares an empty public class that has no members.
 */
package sdk.contentdirect.db.utils;

public class Enumerations {
}
