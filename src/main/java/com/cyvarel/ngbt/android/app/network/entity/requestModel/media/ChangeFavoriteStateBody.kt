/*
 * Jackson request body naming one media item by id and item type, under the JSON keys Id and
 * ItemType.
 */
package com.cyvarel.ngbt.android.app.network.entity.requestModel.media

import com.fasterxml.jackson.annotation.JsonProperty
import com.cyvarel.ngbt.android.app.network.entity.media.MediaItemType

data class ChangeFavoriteStateBody(
        @field:JsonProperty("Id") var id: String?,
        @field:JsonProperty("ItemType") var type: MediaItemType?
)
