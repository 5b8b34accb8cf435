package com.jalbelor.footmarkssdk;

import android.support.annotation.NonNull;

/** Enum to define the provisioning state for the current beacon, or for a particular, registered one.
 *   Combines the current broadcast state with the knowledge of the server as to registration state
 */
public enum ProvisionState {

    /** The state cannot be determined due to SDK or communication failure */
    ProvisionStateUnknown,

    /** The current beacon is provisioned for the current registered user */
    ProvisionStateProvisionedSelf,

    /** The current beacon is provisioned for a different registered user */
    ProvisionStateProvisionedAnother,

    /** The current beacon is not provisioned */
    ProvisionStateNotProvisioned,
              
    /** This device has not been registered on the server */
    ProvisionStateNotRegistered,


    /**
     * This semicolon ends the constant list; any new constant also needs a case in both conversion
     * methods.
     */
    ;


    /** Converts the ProvisionState enum into a combined string showing the state of the current beacon.
     *   e.g. UNKNOWN, PROVISIONED_NONE, NOT_REGISTERED, etc. */
    public static
    @NonNull
    String ProvisionStateNameString(@NonNull ProvisionState provisionState) {

        String name;
        // Switching on a null provisionState throws NullPointerException.
        switch (provisionState) {
            case ProvisionStateProvisionedSelf:
                name = "PROVISIONED_SELF";
                break;
            case ProvisionStateProvisionedAnother:
                name = "PROVISIONED_ANOTHER";
                break;
            case ProvisionStateNotProvisioned:
                name = "PROVISIONED_NONE";
                break;
            case ProvisionStateNotRegistered:
                name = "NOT_REGISTERED";
                break;

            // Any constant without its own case falls through to "UNKNOWN".
            default:
            case ProvisionStateUnknown:
                name = "UNKNOWN";
        }

        return name;
    }


    /** Converts the string showing the state of the current beacon coming from the broadcast
     *    into an enum, or null if the string is not recognized. */
    public static
    ProvisionState ProvisionStateFromString(@NonNull String stateString) {

        if (stateString.equals("PROVISIONED_SELF"))
            return ProvisionStateProvisionedSelf;
        if (stateString.equals("PROVISIONED_ANOTHER"))
            return ProvisionStateProvisionedAnother;
        if (stateString.equals("PROVISIONED_NONE"))
            return ProvisionStateNotProvisioned;
        if (stateString.equals("NOT_REGISTERED"))
            return ProvisionStateNotRegistered;

        // "UNKNOWN" and any other unmatched or differently cased string return null, so
        // ProvisionStateUnknown does not round-trip.
        return null;
    }
}
