/*
 * EditText that right-aligns and vertically centres its text when LocaleUtils reports a
 * right-to-left locale; all three constructors run this check.
 */
package com.cyvarel.ngbt.android.app.view.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

import com.cyvarel.ngbt.android.app.utils.LocaleUtils;

public class EditTextRtl extends AppCompatEditText {

    public EditTextRtl(Context context) {
        super(context);
        init();
    }

    public EditTextRtl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextRtl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Checked once at construction; in other locales the gravity from XML or style is kept.
        if (LocaleUtils.isRtlLocale()) {
            setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }
    }
}
