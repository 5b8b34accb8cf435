/*
 * Builds and shows an alert dialog on the given activity, with title, body and button labels taken
 * from promptText and optional buttons switched on by promptOptions. The body is a link-aware text
 * view inside a padded scroll view, and each button gets its own listener object built around this
 * runnable.
 */
package com.crashlytics.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.util.Linkify;
import android.widget.ScrollView;
import android.widget.TextView;

final class x
    implements Runnable
{

    final Crashlytics b;
    private Activity activity;
    final D a;
    private ak promptText;
    private ay promptOptions;

    x(Crashlytics crashlytics, Activity activity, D callback, ak text, ay options)
    {
        super();
        b = crashlytics;
        this.activity = activity;
        a = callback;
        promptText = text;
        promptOptions = options;
    }

    @Override
    public final void run()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        android.content.DialogInterface.OnClickListener neutralListener = new y(this);
        float density = activity.getResources().getDisplayMetrics().density;
        // Padding is scaled by screen density through the Crashlytics helper, so the same unit
        // count gives a similar physical size on different screens.
        int padding = Crashlytics.access$5700(b, density, 5);
        TextView textview = new TextView(activity);
        textview.setAutoLinkMask(Linkify.ALL);
        textview.setText(promptText.b());
        textview.setTextAppearance(activity, android.R.style.TextAppearance_Medium);
        textview.setPadding(padding, padding, padding, padding);
        textview.setFocusable(false);
        ScrollView scrollview = new ScrollView(activity);
        // The scroll view padding uses separate unit counts for left, top, right and bottom: 14,
        // 2, 10 and 12.
        scrollview.setPadding(Crashlytics.access$5700(b, density, 14), Crashlytics.access$5700(b, density, 2), Crashlytics.access$5700(b, density, 10), Crashlytics.access$5700(b, density, 12));
        scrollview.addView(textview);
        // The dialog is not cancelable, so back presses and outside taps do not dismiss it; the
        // neutral button is always present.
        builder.setView(scrollview).setTitle(promptText.a()).setCancelable(false).setNeutralButton(promptText.c(), neutralListener);
        if (promptOptions.d)
        {
            android.content.DialogInterface.OnClickListener negativeListener = new z(this);
            builder.setNegativeButton(promptText.e(), negativeListener);
        }
        if (promptOptions.f)
        {
            android.content.DialogInterface.OnClickListener positiveListener = new A(this);
            builder.setPositiveButton(promptText.d(), positiveListener);
        }
        builder.show();
    }
}
