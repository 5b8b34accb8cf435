/*
 * Exception that collects error codes and whether any of them is fatal; addError appends a code
 * and records it as the latest, and the handled flag lets callers mark the error as dealt with.
 */
package com.lanvarel.android.service.exception;

import java.util.ArrayList;
import java.util.List;

public class UserFriendlyError extends Exception {

  private boolean fatal;
  private List<Integer> errorCodes;
  private int lastErrorCode;
  private boolean handled;

  public UserFriendlyError() {
    super();
  }

  public UserFriendlyError(int errorCode, boolean fatal) {
    // This constructor leaves errorCodes null, so the first code lives only in lastErrorCode until
    // addError runs.
    super((Throwable) null);
    this.lastErrorCode = errorCode;
    this.fatal = fatal;
  }

  public void addError(int errorCode, boolean fatal) {
    if (errorCodes == null) {
      errorCodes = new ArrayList<>();
    }
    lastErrorCode = errorCode;
    errorCodes.add(errorCode);
    // Once fatal is true it stays true: adding a fatal code and then a non-fatal one still leaves
    // getFatal true.
    if (!this.fatal) {
      this.fatal = fatal;
    }
  }

  public boolean getFatal() {
    return fatal;
  }

  public int getLastErrorCode() {
    return lastErrorCode;
  }

  public List<Integer> getErrorCodes() {
    return errorCodes;
  }

  public boolean getHandled() {
    return handled;
  }

  public void setHandled(boolean handled) {
    this.handled = handled;
  }
}
