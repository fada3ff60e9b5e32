/*
 * Subclasses the library's VerticalTabLayout without adding behaviour, forwarding each standard
 * view constructor unchanged so the widget can be built in code or inflated from XML.
 */
package com.torberel.cashier.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import q.rorbin.verticaltablayout.VerticalTabLayout;

public class AppVerticalTabLayout extends VerticalTabLayout {
    public AppVerticalTabLayout(Context context) {
        super(context);
    }

    public AppVerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppVerticalTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
