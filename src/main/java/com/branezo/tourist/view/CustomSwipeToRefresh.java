/*
 * SwipeRefreshLayout with only the XML-inflation constructor, so it can be declared in layouts but
 * not built in code from a context alone.
 */
package com.branezo.tourist.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class CustomSwipeToRefresh extends SwipeRefreshLayout {

    public CustomSwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
