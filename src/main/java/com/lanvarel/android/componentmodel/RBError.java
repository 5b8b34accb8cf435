/*
 * Carries an error description and numeric code, plus a preformatted combined message for toString
 * and a mutable flag recording whether the app was offline.
 */
package com.lanvarel.android.componentmodel;

public class RBError
{
    public static final int ERROR_CODE_VALUE = -999;
    public static final String ERROR_STRING = "error";
    private final String m_formattedMessage;
    private final String m_errorMsg;
    private final int m_errorCode;
    private boolean m_offline;

    public RBError(final Exception exception)
    {
        // Exceptions get the generic code -999, so toString yields the exception's text followed
        // by "  Error code:-999".
        this(exception.toString(), ERROR_CODE_VALUE);
    }

    public RBError(final String errorDescription, final int errorCode)
    {
        m_formattedMessage = errorDescription + "  Error code:" + errorCode;
        m_errorMsg = errorDescription;
        m_errorCode = errorCode;
    }

    public String getErrorMessage()
    {
        return m_errorMsg;
    }

    public int getErrorCode()
    {
        return m_errorCode;
    }

    @Override
    public String toString()
    {
        return m_formattedMessage;
    }

    public void setApplicationOffline(final boolean isOffline)
    {
        m_offline = isOffline;
    }

    public boolean isAppOffline()
    {
        return m_offline;
    }
}
