package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * An entity the server names by its "Id".
 */
abstract class IdEntity : Serializable {
    @JsonProperty("Id")
    var id: String? = null
}
