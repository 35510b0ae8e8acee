// Stand-in for FinestWebView's utils Base (com.thefinestartist:utils, not served): holds the application context.
package com.thefinestartist;

import android.content.Context;

public final class Base {
    private static Context context;

    private Base() {
    }

    public static void initialize(Context context) {
        Base.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("Base.initialize(Context) was not called");
        }
        return context;
    }
}
