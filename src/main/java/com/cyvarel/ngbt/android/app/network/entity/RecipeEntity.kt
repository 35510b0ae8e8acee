package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty
import com.cyvarel.ngbt.android.app.network.entity.media.VisualTag

/**
 * Entity received by WS
 *
 * @property imageUrl link image
 * @property pdfUrl recipe pdf link
 * @property cookingTimeMinutes Cooking time in minutes
 * @property servingsMeasureUnit (usually equal to servings, serving...)
 * @property servingCount (how many people can be served with a recipe)
 * @property isContentFilled Could be mark as false if the recipe hasn't been completed yet
 */
data class RecipeEntity(
    @JsonProperty("Id")
    val id: Int = 0,
    @JsonProperty("Title")
    val title: String? = null,
    @JsonProperty("ImageLink")
    val imageUrl: String? = null,
    @JsonProperty("DocumentLink")
    val pdfUrl: String? = null,
    @JsonProperty("CookingTimeInMinutes")
    val cookingTimeMinutes: Int = 0,
    @JsonProperty("ServingSize")
    val servings: Double = 0.0,
    @JsonProperty("MeasureUnit")
    val servingsMeasureUnit: String? = null,
    @JsonProperty("ServingCount")
    val servingCount: Int = 0,
    @JsonProperty("Tips")
    val tips: String? = null,
    @JsonProperty("Phases")
    var phases: List<Int>? = null,
    @JsonProperty("Ingredients")
    val ingredients: List<String> = emptyList(),
    @JsonProperty("Directions")
    val directions: List<String> = emptyList(),
    @JsonProperty("VisualTags")
    val visualTags: List<VisualTag> = emptyList(),
    @JsonProperty("NutritionFacts")
    val nutritionFacts: List<String> = emptyList(),
    @JsonProperty("IsContentFilled")
    val isContentFilled: Boolean = true
)
