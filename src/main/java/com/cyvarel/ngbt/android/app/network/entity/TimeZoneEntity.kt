/*
 * A time zone read from the Name and Value JSON keys that doubles as a spinner item. The inherited
 * key serves as the item id and the name as the displayed entity.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerItem

class TimeZoneEntity : KeyEntity, SpinnerItem<String> {

    @JsonProperty("Name")
    var name: String? = null
        /**
         * Only this class can reassign these properties.
         */
        private set

    @JsonProperty("Value")
    var value: String? = null
        private set

    constructor() : super()

    constructor(key: String) : super(key)

    override fun getItemId(): String? = key

    override fun getEntity(): String? = name

    override fun toString(): String {
        // Null parts print as "null", so key "1" with no value or name gives "[1, null, null]".
        return "[$key, $value, $name]"
    }
}
