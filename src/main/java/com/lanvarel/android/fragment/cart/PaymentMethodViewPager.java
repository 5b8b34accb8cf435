package com.lanvarel.android.fragment.cart;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The pager of the change-payment dialog, one page per payment method tab. */
public class PaymentMethodViewPager extends ViewPager {
	public PaymentMethodViewPager(Context context) {
		super(context);
	}

	public PaymentMethodViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
