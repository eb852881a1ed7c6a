/*
 * Plain ListView subclass that adds no behaviour; the two constructors allow creation from code
 * and inflation from XML layouts.
 */
package com.gx.sazx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The message list of the chat screen.
 */
public class DropDownListView extends ListView {

    public DropDownListView(Context context) {
        super(context);
    }

    public DropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
