// Stand-in for SwipyRefreshLayout (com.omadahealth.github:swipy, not served): hands on to androidx
// SwipeRefreshLayout, which refreshes on a pull from the top, reported as SwipyRefreshLayoutDirection.TOP.
package com.omadahealth.github.swipyrefreshlayout.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipyRefreshLayout extends SwipeRefreshLayout {
    public interface OnRefreshListener {
        void onRefresh(SwipyRefreshLayoutDirection direction);
    }

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(() -> listener.onRefresh(SwipyRefreshLayoutDirection.TOP));
    }
}
