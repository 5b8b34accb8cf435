/*
 * Runnable that forwards a captured date, thread and throwable to a handler helper.
 */
package com.crashlytics.android;

import java.util.Date;

final class Z implements Runnable
{

    private F reportHandler;
    private Date date;
    private Thread thread;
    private Throwable throwable;

    Z(F handler, Date date, Thread thread, Throwable throwable)
    {
        super();
        reportHandler = handler;
        this.date = date;
        this.thread = thread;
        this.throwable = throwable;
    }

    @Override
    public final void run()
    {
        // The helper runs only while the handler's m flag reads false; if the flag is set when the
        // task runs, the captured data is dropped.
        if (!reportHandler.m.get())
        {
            F.access$6200(reportHandler, date, thread, throwable);
        }
    }
}
