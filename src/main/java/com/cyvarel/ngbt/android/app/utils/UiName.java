package com.cyvarel.ngbt.android.app.utils;

import android.content.Context;

/**
 * A value with a name to show to the user, in the user's language.
 */
public interface UiName {
    String getUiName(Context context);
}
