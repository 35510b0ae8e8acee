// Stand-in for FinestWebView's LollipopFixedWebView (com.thefinestartist:finestwebview, not served): a plain
// WebView (the original only works around an Android 5.0 resources bug).
package com.thefinestartist.finestwebview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LollipopFixedWebView extends WebView {
    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
