/*
 * Base for entities identified by a string key, where equality and hashing depend only on that key
 * and the runtime class.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

abstract class KeyEntity() : BaseEntity(), Serializable {
    @JsonProperty("Key")
    var key: String? = null

    constructor(key: String?) : this() {
        this.key = key
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val entity = other as KeyEntity

        // True when both keys are null or both hold the same string.
        return !(if (key != null) key != entity.key else entity.key != null)
    }

    override fun hashCode(): Int {
        return key?.hashCode() ?: 0
    }
}
