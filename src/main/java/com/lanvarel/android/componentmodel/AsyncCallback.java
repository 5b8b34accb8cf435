/*
 * Receives the outcome of an asynchronous operation through one completion call.
 */
package com.lanvarel.android.componentmodel;

public interface AsyncCallback 
{
    public void onComplete(Object result); 
}
