/*
 * Dialog control contract: two alert forms, plus progress show and dismiss actions.
 */
package com.lanvarel.android.interfaces;

public interface IDialogActions {	
	public void showAlertDialog(String dialogTitle, String dialogText);
	
	public void showAlertDialog(String dialogText, int id);
	
	public void showProgressDialog();
	
	public void dismissProgressDialog();
	
	public void dismissAlertDialog();
}
