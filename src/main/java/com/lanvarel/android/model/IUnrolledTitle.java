/*
 * A single edition of a title, carrying one format id and name.
 */
package com.lanvarel.android.model;

public interface IUnrolledTitle extends IBaseTitle {
    int getFormatId();
    String getFormatName();
}
