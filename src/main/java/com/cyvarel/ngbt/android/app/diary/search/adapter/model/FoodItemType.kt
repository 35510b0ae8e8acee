/*
 * Kinds of rows in the food search list, each with an integer code.
 */
package com.cyvarel.ngbt.android.app.diary.search.adapter.model

enum class FoodItemType(val code: Int) {

    REGULAR(1),
    CUSTOM(2),
    CATALOG(3),
    EMPTY_VIEW(4),
    SEARCH_IN_CATALOG(5)
}
