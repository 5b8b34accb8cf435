/*
 * Checked exception that keeps a code and a message in public fields; getCode and getMessage read
 * those fields, so later reassignment changes what they return.
 */
package com.sylatix.mc.keystore;

public class AndroidKeystoreException extends Exception
{
    public String code;

    public String message;

	public AndroidKeystoreException(String code, String message)
	{

		super(message, null);
		this.code = code;
        this.message = message;
	}

	public String getMessage()
	{
		return message;
	}

	public String getCode()
	{
		return code;
	}
}
