package com.cyvarel.ngbt.android.app.base.adapter.selectable;

import android.content.Context;

/**
 * An item of a list where rows are checked and unchecked.
 */
public interface SelectableItem {

    boolean isSelected();

    void setSelected(boolean isSelected);

    /** Switches the selection. */
    void toggle();

    /** The text of the row. */
    String getText(Context context);
}
