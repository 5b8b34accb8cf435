/*
 * One row of a filters list that shows either a section header or a checkable filter entry by
 * switching between two child layouts. displayFilterItem binds a FilterItem and mirrors its
 * enabled state into the check mark and background. toggleCheckmark flips that state and writes it
 * back to the item. Children are found by id, so the layout holding those ids must already be in
 * place before either display method runs.
 */
package com.lanvarel.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.model.FilterItem;

/**
 * List Item in Filters Modal
 * 
 */
public class FilterListItem extends LinearLayout {
	private FilterItem mItem;
	private String filterHeader;
	/**
	 * Set by displayFilterItem from whether an item was bound, or directly through setHeader; when
	 * true, toggleCheckmark changes nothing.
	 */
	private boolean isHeader = false;

    public FilterListItem( Context context ) {
        super( context );
    }

    public FilterListItem( Context context, AttributeSet attr ) {
        super( context, attr );
    }
    
    /**
     * displayText is shown instead of any text on the item. The content layout is made visible
     * first, since the same row may last have shown a header.
     */
    public void displayFilterItem( FilterItem item, String displayText, boolean enableFilterTab) {

    	setHeaderLayoutVisible(false);

    	CheckedTextView title = (CheckedTextView) findViewById(R.id.filter_item_text);
        mItem = item;
        isHeader = mItem == null;
        // The check state and the background come from the item.
        title.setChecked(item.isEnabled());
        if(item.isEnabled())
        	setBackgroundResource(R.drawable.filter_selected_bg);
        else
        	setBackgroundDrawable(null);
        title.setText(displayText);
        setCheckedView(title);
    }

    public void displayHeader(String headerTxt)
    {
    	setHeaderLayoutVisible(true);
    	TextView txt = (TextView) findViewById(R.id.filter_item_header_text);
    	txt.setText(headerTxt);
    }
    
    /**
     * Returns the bound item's new enabled state, or false for a header row or when no item is
     * bound. The check mark and background are updated to match before it returns.
     */
    public boolean toggleCheckmark() {
    	if(isHeader) {
    		return false;
    	}
        CheckedTextView title = (CheckedTextView)findViewById(R.id.filter_item_text);
        title.toggle();
        setCheckedView(title);
        
        if (mItem != null) {
        	mItem.setEnabled(title.isChecked());
        	if(title.isChecked())
        		setBackgroundResource(R.drawable.filter_selected_bg);
        	else
        		setBackgroundDrawable(null);
        }       
        return mItem != null && mItem.isEnabled();
    }
    
    private void setHeaderLayoutVisible(boolean isHeaderVisible) {
    	View headerLayout = findViewById(R.id.filter_item_header_layout);
    	View contentLayout = findViewById(R.id.filter_item_content_layout);
    	
    	headerLayout.setVisibility(isHeaderVisible ? VISIBLE: GONE);
    	contentLayout.setVisibility(isHeaderVisible ? GONE : VISIBLE);
    }

    /**
     * Unchecked rows get a transparent color resource in place of the check image.
     */
    private void setCheckedView(CheckedTextView title) {
        //for enabled check marks to show
        if (title != null) {

            if (title.isChecked())
                title.setCheckMarkDrawable(R.drawable.check_mark);
            else
                title.setCheckMarkDrawable(android.R.color.transparent);
        }
    }

	public FilterItem getItem() {
		return mItem;
	}

	public String getFilterHeader() {
		return filterHeader;
	}

	public void setFilterHeader(String filterHeader) {
		this.filterHeader = filterHeader;
	}

	public boolean isHeader() {
		return isHeader;
	}

	public void setHeader(boolean isHeader) {
		this.isHeader = isHeader;
	}
}
