/*
 * Adds nothing to ViewPager beyond the two constructors used when it is created from code and when
 * it is inflated from XML.
 */
package com.gx.sazx.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The ViewPager that pages through exam questions; ExamActivity draws the page shadow itself.
 */
public class ReaderViewPager extends ViewPager {

    public ReaderViewPager(Context context) {
        super(context);
    }

    public ReaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
