package com.cyvarel.ngbt.android.app.utils.collections;

/** The items taken from an item (its parts of the same type), or null for none. */
public interface PredicateValueCollect<T> extends PredicateValueCollectFromTo<T, T> {
}
