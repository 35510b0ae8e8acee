package com.cyvarel.ngbt.android.app.view;

/**
 * A view holding text that the user edits.
 */
public interface EditableView {
    String getText();

    void setText(CharSequence text);
}
