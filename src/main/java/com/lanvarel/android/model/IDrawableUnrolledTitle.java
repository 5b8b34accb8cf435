package com.lanvarel.android.model;

import android.content.res.Resources;

/**
 * One format of a title as the lists draw it: how its action button shows and with which text.
 */
public interface IDrawableUnrolledTitle extends IUnrolledTitle {
    DrawingState getDrawingState();
    boolean isDvd();
    String getUIText(Resources res, boolean wrapText);
}
