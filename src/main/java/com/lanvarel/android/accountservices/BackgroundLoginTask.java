/*
 * Timer job that starts a background login only when PersistentLogInUtils says a stored login can
 * be tried. Both the completion and failure callbacks just write a debug log line, so nothing else
 * reacts to the outcome here.
 */
package com.lanvarel.android.accountservices;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.utils.PersistentLogInUtils;
import com.lanvarel.android.utils.RBLogger;

import java.util.TimerTask;

public class BackgroundLoginTask extends TimerTask{
	@Override
	public void run()
	{
		AsyncCallback completeCallbackAction = new AsyncCallback(){
			@Override
			public void onComplete(Object result)
			{
				RBLogger.d(this,"BackgroundLoginTask - > complete");
			}
		};
		
		AsyncCallback fail = new AsyncCallback(){
			@Override
			public void onComplete(Object result)
			{
				RBLogger.d(this,"BackgroundLoginTask - > failed");
				
			}
		};
		
		if(PersistentLogInUtils.persistentLoginIsDoable())
		{
			RBLogger.d(this,"BackgroundLoginTask - > attempt login");
			PersistentLogInUtils.attemptBackgroundLogIn(completeCallbackAction,fail);
		}
		
		
	}
}
