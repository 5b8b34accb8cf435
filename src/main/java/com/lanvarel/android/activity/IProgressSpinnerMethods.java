/*
 * Declares the progress-dialog contract: overloads show a dialog with a message, optionally
 * cancelable or with a cancel listener, and removeProgressDialog dismisses it.
 */
package com.lanvarel.android.activity;

import android.content.DialogInterface;

public interface IProgressSpinnerMethods {
  public void showProgressDialog(String message);

  public void showProgressDialog(String message, DialogInterface.OnCancelListener listener);

  public void showProgressDialog(String message, Boolean cancelable);

  public void showProgressDialog(String message, Boolean cancelable,
      DialogInterface.OnCancelListener listener);

  public void removeProgressDialog();
}
