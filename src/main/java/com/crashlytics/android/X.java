/*
 * Callable that captures a date, a thread and a throwable, so the handler's static helper can
 * process them later when the task is invoked.
 */
package com.crashlytics.android;

import java.util.Date;
import java.util.concurrent.Callable;

final class X implements Callable
{

    private F reportHandler;
    private Date date;
    private Thread thread;
    private Throwable throwable;

    X(F handler, Date date, Thread thread, Throwable throwable)
    {
        super();
        reportHandler = handler;
        this.date = date;
        this.thread = thread;
        this.throwable = throwable;
    }

    @Override
    public final Object call()
        throws Exception
    {
        F.access$5800(reportHandler, date, thread, throwable);
        // No result is produced; null only satisfies the Callable contract.
        return null;
    }
}
