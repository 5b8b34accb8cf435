// Stand-in for the positioning SDK's LocationException (com.fenbetia; the SDK is not served and the first commit
// holds only fragments of it): a positioning failure.
package com.fenbetia;

public class LocationException extends Exception {

    public LocationException(String message) {
        super(message);
    }
}
