// Stand-in for the newer beacon SDK's response base (com.jalbelor.footmarkssdkm2; the SDK is not
// served): the error message a failed server call leaves on its response.
package com.jalbelor.footmarkssdkm2;

public class ResponseBase {

    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
