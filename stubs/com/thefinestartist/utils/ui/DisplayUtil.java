// Stand-in for FinestWebView's utils DisplayUtil (com.thefinestartist:utils, not served).
package com.thefinestartist.utils.ui;

import com.thefinestartist.Base;

public final class DisplayUtil {
    private DisplayUtil() {
    }

    /** Width of the display in pixels. */
    public static int getWidth() {
        return Base.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
