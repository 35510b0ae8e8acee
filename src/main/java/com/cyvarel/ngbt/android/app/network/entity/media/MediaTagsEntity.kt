/*
 * A media tag that Jackson maps from the Name and Type JSON properties, with an id inherited from
 * IdEntity. It compares by name, type and id together, so equal tags collapse in sets and map
 * keys.
 */
package com.cyvarel.ngbt.android.app.network.entity.media

import com.fasterxml.jackson.annotation.JsonProperty
import com.cyvarel.ngbt.android.app.network.entity.IdEntity

class MediaTagsEntity : IdEntity() {
    @JsonProperty("Name")
    var name: String? = null

    @JsonProperty("Type")
    var mediaTagType: MediaTagType? = null

    /**
     * Objects of a subclass never equal a plain MediaTagsEntity, because the classes must match
     * exactly.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        val entity = other as MediaTagsEntity

        // Two null names count as equal. A null name never equals a non-null one.
        if (if (name != null) name != entity.name else entity.name != null) {
            return false
        }
        // Enum constants are singletons, so comparing by identity is enough.
        return if (mediaTagType !== entity.mediaTagType) {
            false
        } else id == entity.id

    }

    /**
     * Combines the same three fields as equals with the usual 31 multiplier, which keeps equal
     * tags at equal hash codes.
     */
    override fun hashCode(): Int {
        var result: Int = name?.hashCode() ?: 0
        result = 31 * result + (mediaTagType?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        return result
    }

    companion object {
        const val EXTRA_KEY = "MEDIA_TAGS_ENTITY_EXTRA_KEY"
    }
}
