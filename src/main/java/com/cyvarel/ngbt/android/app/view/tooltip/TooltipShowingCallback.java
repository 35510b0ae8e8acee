/*
 * Callback told whether a tooltip for the given view is now shown or hidden.
 */
package com.cyvarel.ngbt.android.app.view.tooltip;

import android.view.View;

/**
 * <p>
 * This interface is used to receive tooltip showing callback.
 * </p>
 */
public interface TooltipShowingCallback {
    void onShowingStateChanged(View view, boolean showing);
}
