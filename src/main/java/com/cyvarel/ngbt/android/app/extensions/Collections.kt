/*
 * List helpers for predicate search, size checks and finding the first element, or first inner
 * list, of a given type.
 */
package com.cyvarel.ngbt.android.app.extensions

/**
 * Because this tests firstOrNull against null, a predicate that matches only a null element still
 * yields false.
 */
inline fun <T> List<T>.contains(
    predicate: (T) -> Boolean,
): Boolean = this.firstOrNull(predicate) != null

inline val List<*>.hasSingleObject: Boolean
    get() = this.size == 1

inline val List<*>.hasMoreThanOneObject: Boolean
    get() = this.size > 1

inline fun <reified T> List<*>.findIs(): T? {
    return this.find { it is T } as? T
}

inline fun <reified T> List<*>.findIsList(): List<T>? {
    // Only the first element of each inner list is type-checked, so an empty inner list never
    // matches.
    return this.find { it is List<*> && it.firstOrNull() is T } as? List<T>
}
