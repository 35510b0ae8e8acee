package com.cyvarel.ngbt.android.app.utils.collections;

/** Whether an item is wanted. */
public interface Predicate<T> {
    boolean apply(T item);
}
