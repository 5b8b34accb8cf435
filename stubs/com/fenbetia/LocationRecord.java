// Stand-in for the positioning SDK's LocationRecord (com.fenbetia; the SDK is not served and the first commit
// holds only fragments of it): a location kept in the location buffer.
package com.fenbetia;

public class LocationRecord {
}
