package com.cyvarel.ngbt.android.app.utils.collections;

/** The item itself when it is wanted, or null. */
public interface PredicateValue<T> extends PredicateValueFromTo<T, T> {
}
