/*
 * Extends VideoLibEntity with per-item flags and links read from JSON, and implements
 * FavoriteState through isFavorite.
 */
package com.cyvarel.ngbt.android.app.network.entity.media

import androidx.databinding.ObservableBoolean

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.cyvarel.ngbt.android.app.network.entity.FavoriteState

class MediaItemEntity : VideoLibEntity(), FavoriteState {

    @JsonProperty("IsFavourite")
    override var isFavorite: Boolean = false

    @JsonProperty("VisualTags")
    var visualTags: List<VisualTag>? = null

    @JsonProperty("IsRemovable")
    var isRemovable: Boolean = false

    @JsonProperty("FoodId")
    var foodId: Int? = null

    @JsonProperty("ConsultantId")
    var consultantId: Int? = null

    @JsonProperty("Folder")
    var folder: Int = 0

    /**
     * Annotated on the getter only, so the JSON key is bound through the getter.
     */
    @get:JsonProperty("IsContentFilled")
    var isContentFilled: Boolean = false

    @JsonProperty("PhaseTags")
    var phases: String? = null

    @JsonProperty("Meal")
    var meal: String? = null

    @get:JsonProperty("CanBeAddedToFoodDiary")
    var canBeAddedToFoodDiary: Boolean = false

    /**
     * Defaults to UNDEFINED when the key is missing.
     */
    @JsonProperty("IndividualType")
    var individualType: IndividualType = IndividualType.UNDEFINED

    /**
     * Client-side download flag kept out of JSON; as an ObservableBoolean, bound views update when
     * it is set, and each instance starts as not downloaded.
     */
    @JsonIgnore
    var isDownloaded = ObservableBoolean(false)
}
