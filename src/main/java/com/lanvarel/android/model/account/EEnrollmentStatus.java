package com.lanvarel.android.model.account;

/**
 * Enrollment states of the kiosk sign-in and the text club, as the account's opt-in fields name
 * them.
 */
public enum EEnrollmentStatus {
    NOT_ENROLLED("NotEnrolled"),
    PENDING("Pending"),
    ENROLLED("Enrolled");

    private final String displayName;

    EEnrollmentStatus(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
