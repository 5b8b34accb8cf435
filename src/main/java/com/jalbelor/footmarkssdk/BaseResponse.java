/*
 * Holds a request's outcome: it counts as completed exactly when no throwable is set, and it
 * carries an error message that starts empty.
 */
package com.jalbelor.footmarkssdk;

import android.support.annotation.Nullable;

class BaseResponse {

    @Nullable
    private Throwable throwable = null;

    private String errorMessage = "";

    /**
     * Depends on the throwable alone; setting an error message does not change it.
     */
    @Nullable
    public Boolean isCompleted() { return this.throwable == null; }

    @Nullable
    public void setThrowable(Throwable ex) { this.throwable = ex; }

    @Nullable
    public Throwable getThrowable() { return this.throwable; }

    public void setErrorMessage(String error) {
        this.errorMessage = error;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

}
