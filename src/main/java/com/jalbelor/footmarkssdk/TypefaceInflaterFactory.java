/*
 * Acts as a LayoutInflater factory that builds TextView, EditText and Button views itself and
 * gives each a bundled regular or bold typeface. It picks bold when the typeface set from the
 * layout attributes is bold. The typefaces and the context are static, so every instance shares
 * them, and each constructor call overwrites what earlier instances set. A typeface left null is
 * loaded from the application's assets on first use and then cached.
 */
package com.jalbelor.footmarkssdk;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

 /* Generic factory class for inflating with Footmark UI Fonts */

public class  TypefaceInflaterFactory implements LayoutInflater.Factory {
    @Nullable private static Typeface regularTypeface;
    @Nullable private static Typeface boldTypeface;
    private static Context ctx;

    /**
     * Loaded lazily from the application's assets via JalbelorBase, not from ctx.
     */
    private static @Nullable  Typeface regFont() {
        if (regularTypeface == null) {
            regularTypeface = Typeface.createFromAsset(JalbelorBase.getApplicationContext().getAssets(),
                    "texgyreheros-regular.otf");
        }
        return regularTypeface;
    }

    private static @Nullable  Typeface boldFont() {
        if (boldTypeface == null) {
            boldTypeface = Typeface.createFromAsset(JalbelorBase.getApplicationContext().getAssets(),
                    "texgyreheros-bold.otf");
        }
        return boldTypeface;
    }

    /**
     * Clears both cached typefaces, so the next lookup reloads them from assets.
     */
    public TypefaceInflaterFactory(Context context) {
        ctx = context;
        regularTypeface = null;
        boldTypeface = null;
    }

    /**
     * Either typeface may be null, in which case regFont or boldFont loads that one lazily from
     * assets.
     */
    public TypefaceInflaterFactory(Context context,@Nullable Typeface regular,@Nullable Typeface bold) {
        ctx = context;
        regularTypeface = regular;
        boldTypeface = bold;
    }

    @Override
    public @Nullable View onCreateView(String name, Context context, AttributeSet attrs) {
        // For any name other than the three handled below, this stays null, which tells
        // LayoutInflater to create the view by its normal route.
        View result = null;
        if ("TextView".equals(name)) {
            // The view is built with the static ctx rather than the context argument.
            result = new TextView(ctx, attrs);
            TextView text = (TextView) result;
            // The constructor has already applied the layout attributes, so a bold text style in
            // XML shows up here as a bold typeface and selects the bold font.
            if (text.getTypeface() != null && text.getTypeface().isBold()) {
                text.setTypeface(boldFont());
            } else {
                text.setTypeface(regFont());
            }
        }
        if ("EditText".equals(name)) {
            result = new EditText(ctx, attrs);
            EditText edit = (EditText) result;
            if (edit.getTypeface() != null && edit.getTypeface().isBold()) {
                edit.setTypeface(boldFont());
            } else {
                edit.setTypeface(regFont());
            }
        }
        if ("Button".equals(name)) {
            result = new Button(ctx, attrs);
            Button button = (Button) result;
            if (button.getTypeface() != null && button.getTypeface().isBold()) {
                button.setTypeface(boldFont());
            } else {
                button.setTypeface(regFont());
            }
        }

        if (result == null) {
            result = null;
        }
        return result;
    }
}
