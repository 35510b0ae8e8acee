/*
 * Pairs a procedure key, kept in KeyEntity, with its display value for spinners: getItemId returns
 * the key and getEntity returns the value that is shown.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerItem

class Procedure : KeyEntity, SpinnerItem<String> {
    @JsonProperty("Value")
    var value: String? = null

    constructor() : super()

    constructor(key : String) : super(key)

    constructor(key : String, value: String) : super() {
        this.key = key
        this.value = value
    }

    /**
     * Int keys are stored as text, so Procedure(5, "x") gets key "5".
     */
    constructor(key: Int, value: String): this(key.toString(), value)

    override fun getEntity(): String? {
        return value
    }

    override fun getItemId(): String? {
        return key
    }

    companion object {
        const val DEFAULT_KEY = "0"
    }
}
