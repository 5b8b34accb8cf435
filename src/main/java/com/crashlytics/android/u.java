/*
 * Answers each request with a boxed boolean deciding whether to go ahead.
 */
package com.crashlytics.android;

import android.app.Activity;
import android.content.Context;

final class u
    implements E
{

    private Crashlytics crashlytics;
    private Context context;

    u(Crashlytics crashlytics, Context context)
    {
        super();
        this.crashlytics = crashlytics;
        this.context = context;
    }

    @Override
    public final Object a(aT info)
    {
        boolean flag;
        // Only an Activity context with crashlytics.m() true reaches the helper, which gets the
        // activity and info.c; every other case yields true.
        if (context instanceof Activity)
        {
            if (crashlytics.m())
            {
                flag = Crashlytics.access$6000(crashlytics, (Activity)context, info.c);
            } else
            {
                flag = true;
            }
        } else
        {
            flag = true;
        }
        return Boolean.valueOf(flag);
    }

}
