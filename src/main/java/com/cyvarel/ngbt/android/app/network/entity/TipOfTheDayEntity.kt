/*
 * One tip record: an id plus optional image link, title and content text.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty

data class TipOfTheDayEntity(@JsonProperty("Id") val id: Int = 0,
                             @JsonProperty("ImageLink") val imageLink: String ? = null,
                             @JsonProperty("Title") val title: String? = null,
                             @JsonProperty("Content") val content: String ? = null)
