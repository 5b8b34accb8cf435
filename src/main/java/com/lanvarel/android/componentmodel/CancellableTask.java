/*
 * Lets a caller stop asynchronously started work without knowing its concrete type.
 */
package com.lanvarel.android.componentmodel;

public interface CancellableTask 
{
	public void cancelTask();
}
