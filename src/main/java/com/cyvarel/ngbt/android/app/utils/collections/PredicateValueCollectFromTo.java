package com.cyvarel.ngbt.android.app.utils.collections;

import java.util.Collection;

/** The values taken from an item, or null for none. */
public interface PredicateValueCollectFromTo<T, R> {
    Collection<R> apply(T item);
}
