/*
 * Request body naming, under key "videoId", the video to mark watched.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty

data class MarkVideoAsWatchedBody(
    @field:JsonProperty("videoId")
    var videoId : Int,
)
