/*
 * Three-valued format setting: None, SD or HD.
 */
package com.lanvarel.android.model.digital;

public enum ElneLorFormat
{
    None,
    SD,
    HD
}
