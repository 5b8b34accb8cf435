/*
 * Runnable that derives a value from n.a through a handler helper and passes it back to that
 * handler's a method.
 */
package com.crashlytics.android;

final class O implements Runnable
{

    private F reportHandler;

    O(F handler)
    {
        super();
        reportHandler = handler;
    }

    @Override
    public final void run()
    {
        reportHandler.a(F.access$6000(reportHandler, n.a));
    }
}
