/*
 * Checked exception whose getMessage returns the public message field, so reassigning that field
 * later changes what it reports.
 */
package com.sylatix.mc.dla;

public class AuthenticationException extends Exception
{
    public String message;

    public AuthenticationException(String code, String message)
    {
        super(message, null);
        this.message = message;
    }

    public String getMessage()
    {
        return message;
    }
}
