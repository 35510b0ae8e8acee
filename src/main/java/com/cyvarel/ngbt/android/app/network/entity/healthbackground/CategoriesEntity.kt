/*
 * Holds the categories read from the JSON field Categories.
 */
package com.cyvarel.ngbt.android.app.network.entity.healthbackground

import com.fasterxml.jackson.annotation.JsonProperty

data class CategoriesEntity(
  @JsonProperty("Categories") var categories: List<CategoryEntity> = listOf()
)
