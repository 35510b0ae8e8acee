/*
 * Static helpers that scan a list or collection with caller-supplied predicates or converters.
 * They test for a match, copy matches into a caller-owned collection, or map each item to zero,
 * one or several results. The select overloads pass straight through to the matching selectFromTo
 * with one element type for both input and output, and selectFirst is filter capped at one result.
 */
package com.cyvarel.ngbt.android.app.utils.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class UtilCollection {

    public static <T> boolean contains(List<T> list, Predicate<T> predicate) {
        for (T item : list) {
            if (predicate.apply(item)) {
                return true;
            }
        }

        return false;
    }

    public static <T, R> void selectFromTo(List<T> list, PredicateValueFromTo<T, R> converter, Collection<R> values, int maxResults) {
        for (T item : list) {
            R result = converter.apply(item);

            if (result != null) {
                values.add(result);
                // The cap counts everything in values, including items it held before the call:
                // with 2 already present and maxResults 3, only one more is added.
                if (values.size() >= maxResults) {
                    break;
                }
            }
        }
    }

    public static <T, R> void selectFromTo(List<T> list, PredicateValueFromTo<T, R> converter, Collection<R> values) {
        for (T item : list) {
            R result = converter.apply(item);

            if (result != null) {
                values.add(result);
            }
        }
    }

    public static <T> void select(List<T> list, PredicateValue<T> selector, Collection<T> selected) {
        selectFromTo(list, selector, selected);
    }

    public static <T> void select(List<T> list, PredicateValue<T> selector, Collection<T> selected, int maxResults) {
        selectFromTo(list, selector, selected, maxResults);
    }

    public static <T,R> void selectFromTo(List<T> list, PredicateValueCollectFromTo<T, R> converter, Collection<R> values) {
        for (T item : list) {
            Collection<R> results = converter.apply(item);

            // A null result from the converter means the item contributes nothing; an empty
            // collection has the same effect.
            if (results != null) {
                values.addAll(results);
            }
        }
    }

    public static <T> void select(List<T> list, PredicateValueCollect<T> selector, Collection<T> selected) {
        selectFromTo(list, selector, selected);
    }

    public static <T,R> void selectFromTo(List<T> list, PredicateValueCollectFromTo<T, R> converter, Collection<R> values, int maxResults) {
        for (T item : list) {
            Collection<R> results = converter.apply(item);

            if (results != null) {
                values.addAll(results);
            }

            // This check runs only after a whole result collection is added, so values can pass
            // maxResults: with max 3, size 2 and a result of 4 items, values ends at 6.
            if (values.size() >= maxResults) {
                break;
            }
        }
    }

    public static <T> void select(List<T> list, PredicateValueCollect<T> selector, Collection<T> selected, int maxResults) {
        selectFromTo(list, selector, selected, maxResults);
    }

    public static <T> Collection<T> filter(Collection<T> list, Predicate<T> predicate) {
        // Uses the source size as the cap, so every match is kept; for an empty source the cap is
        // 0 and the loop never runs.
        return filter(list, predicate, list.size());
    }

    public static <T> T selectFirst(Collection<T> list, Predicate<T> predicate) {
        Collection<T> filteredValues = filter(list, predicate, 1);

        return filteredValues.isEmpty() ? null : filteredValues.iterator().next();
    }

    public static <T> Collection<T> filter(Collection<T> list, Predicate<T> predicate, int filteredValuesSize) {
        Collection<T> filteredValues = new ArrayList<>();

        for (T item : list) {
            if (predicate.apply(item)) {
                filteredValues.add(item);
            }

            // This check runs after every item, matched or not, so a cap of 0 stops after
            // examining the first item with nothing collected.
            if (filteredValues.size() >= filteredValuesSize) {
                break;
            }
        }

        return filteredValues;
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }

    private UtilCollection() { }
}
