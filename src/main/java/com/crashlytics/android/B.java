/*
 * Task that runs Crashlytics initialization with the given context and delay, then releases a
 * latch so that waiting code can go on.
 */
package com.crashlytics.android;

import android.content.Context;

import java.util.concurrent.CountDownLatch;

final class B extends i
{

    private Crashlytics crashlytics;
    private Context context;
    private float delaySeconds;
    private CountDownLatch initLatch;

    B(Crashlytics crashlytics, Context context, float delaySeconds, CountDownLatch latch)
    {
        super();
        this.crashlytics = crashlytics;
        this.context = context;
        this.delaySeconds = delaySeconds;
        initLatch = latch;
    }

    @Override
    public final void a()
    {
        try
        {
            Crashlytics.access$5900(crashlytics, context, delaySeconds);
            crashlytics.h.e();
        }
        catch (Exception exception)
        {
            // Failures are logged here and not rethrown.
            ba.b("Problem encountered during Crashlytics initialization.", exception);
            return;
        }
        finally
        {
            // Counting down in finally releases waiters both on success and on the early return
            // after an exception, so a caller blocked on the latch cannot hang on a failed start.
            initLatch.countDown();
        }
    }
}
