/*
 * Autocomplete text field whose three constructors only pass through to
 * AppCompatAutoCompleteTextView; its one change is the empty replaceText override below, so
 * picking a suggestion does not rewrite the field.
 */
package com.cyvarel.ngbt.android.app.view.edit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class SearchAutocompleteTextView extends AppCompatAutoCompleteTextView {

    public SearchAutocompleteTextView(Context context) {
        super(context);
    }

    public SearchAutocompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchAutocompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Picking a suggestion leaves the typed text unchanged
    @Override
    protected void replaceText(CharSequence text) {
    }
}
