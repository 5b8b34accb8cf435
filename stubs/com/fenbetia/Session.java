// Stand-in for the positioning SDK's Session (com.fenbetia; the SDK is not served and the first commit
// holds only fragments of it): a positioning session, which the location buffer's entries belong to.
package com.fenbetia;

public class Session {
}
