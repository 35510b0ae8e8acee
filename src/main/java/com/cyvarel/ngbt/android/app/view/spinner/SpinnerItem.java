package com.cyvarel.ngbt.android.app.view.spinner;

/**
 * An item of a spinner: its id, which tells items apart, and the value it stands for.
 *
 * @param <T> type of the value
 */
public interface SpinnerItem<T> {
    String getItemId();

    T getEntity();
}
