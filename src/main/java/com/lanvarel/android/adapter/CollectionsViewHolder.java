/*
 * Holds the three thumbnail images, the name and legal text views, and the bound collection of one
 * cell or row; both collection adapters keep it as the view's tag.
 */
package com.lanvarel.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.lanvarel.android.model.IProductCollection;

public class CollectionsViewHolder
{
    public ImageView back;
    public ImageView middle;
    public ImageView front;
    public TextView name;
    public TextView legal;
    public IProductCollection collection;
}
