package com.jalbelor.footmarkssdk;

/**
 * An error reported by the Jalbelor SDK, made of an error type and a human readable message.
 */
public class JalbelorSdkError {
    /**
     * Both fields are package-visible and set only by the constructor. Neither is checked for
     * null.
     */
    String _message;
    Error _error;

    /**
     * Creates an error class with a type of error enum and a message as a payload
     * @param error the kind of error to return see {@link JalbelorSdkError.Error}
     * @param message a human readable error message
     */
    public JalbelorSdkError(Error error, String message) {
        this._message = message;
        this._error = error;
    }

    /**
     * The error type
     * @return see {@link JalbelorSdkError.Error}
     */
    public Error getError() {
        return _error;
    }

    /**
     * A human readable message string
     * @return the message
     */
    public String getMessage() {
        return _message;
    }

    /**
     * Enum for the type of errors that may be posted
     */
    public enum Error {
        LOCATION_PERMISSION_NOT_ENABLED,
        BLUETOOTH_NOT_ON,
        BLE_NOT_SUPPORTED,
        APPKEY_MISSING,
        APPSECRET_MISSING,
        LOGIN_ERROR
    }
}
