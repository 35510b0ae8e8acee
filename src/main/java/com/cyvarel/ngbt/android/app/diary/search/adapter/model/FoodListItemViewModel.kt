/*
 * Data for one search-list row: its kind, plus an optional food entry, an empty-view message and a
 * search query.
 */
package com.cyvarel.ngbt.android.app.diary.search.adapter.model

import com.cyvarel.ngbt.android.app.network.entity.FoodEntry

class FoodListItemViewModel(val type: FoodItemType,
                            var foodEntry: FoodEntry? = null,
                            var emptyMessage: String = "",
                            var searchQuery: String? = null)
