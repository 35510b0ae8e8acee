package com.cyvarel.ngbt.android.app.utils.collections;

/** The value taken from an item, or null for none. */
public interface PredicateValueFromTo<T, R> {
    R apply(T item);
}
