/*
 * A checked exception type that carries only a message string.
 */
package com.lanvarel.android.model.pluck;

class PluckException extends Exception
{
    private static final long serialVersionUID = 1L;

    public PluckException(String msg)
	{
		super(msg);
	}
}
