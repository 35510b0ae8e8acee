/*
 * A media library entry, such as a video or document, that Jackson fills from the server's JSON.
 * Because it is Serializable and has EXTRA_KEY, a whole entry can travel between screens as one
 * extra. isVideoAvailable is derived from filePath and is left out of JSON.
 */
package com.cyvarel.ngbt.android.app.network.entity.media

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.cyvarel.ngbt.android.app.utils.FitnessLevelsUiName
import java.io.Serializable
import java.util.Date

open class VideoLibEntity : Serializable, FitnessLevelsUiName {
    @JsonProperty("Id")
    var id: String? = null

    @JsonProperty("Title")
    var title: String? = null

    @JsonProperty("Focus")
    var focus: String? = null

    @JsonProperty("Equipment")
    var equipment: String? = null

    /**
     * Defaults to an empty list rather than null, so code that reads levels for
     * FitnessLevelsUiName needs no null check.
     */
    @JsonProperty("Levels")
    override var levels: List<FitnessLevelType>? = emptyList()

    @JsonProperty("Duration")
    var duration: Int = 0

    @JsonProperty("Type")
    var mediaItemType: MediaItemType? = null

    @JsonProperty("ProcedureTreatmentTags")
    var procedureTreatmentTags: String? = null

    @JsonProperty("Description")
    var description: String? = null

    @JsonProperty("FilePath")
    var filePath: String? = null

    @JsonProperty("Preview")
    var preview: String? = null

    @JsonProperty("Watched")
    var isWatched: Boolean = false

    /**
     * The parse pattern expects minute precision followed by a zone offset. Parsing uses the en_US
     * locale, and UTC is the default zone.
     */
    @JsonProperty("UploadedAt")
    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm ZZZZZ", shape = JsonFormat.Shape.STRING,
            locale = "en_US", timezone = "UTC")
    var uploadedAt: Date? = null

    val isVideoAvailable: Boolean
        @JsonIgnore
        get() = !filePath.isNullOrEmpty()

    companion object {
        const val EXTRA_KEY: String = "VIDEO_LIB_ENTITY_EXTRA_KEY"
    }
}
