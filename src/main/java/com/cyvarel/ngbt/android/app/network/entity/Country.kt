package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonIdentityInfo
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.ObjectIdGenerators
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerItem

/**
 * <p>Country class.</p>
 */
@JsonIdentityInfo(generator = ObjectIdGenerators.StringIdGenerator::class, property = "key")
@JsonIgnoreProperties("predecessors")
class Country : KeyEntity, SpinnerItem<Country> {
    /**
     * <p>Getter for the field <code>value</code>.</p>
     *
     * @return a [String] object.
     */
    /**
     * <p>Setter for the field <code>value</code>.</p>
     *
     * @param value a [String] object.
     */
    @JsonProperty("Value")
    var value: String? = null
    /**
     * <p>Getter for the field <code>code</code>.</p>
     *
     * @return a [String] object.
     */
    /**
     * <p>Setter for the field <code>code</code>.</p>
     *
     *
     * @param code a [String] object.
     */
    @JsonProperty("Code")
    var code: String? = null

    /**
     * Code without any plus signs, e.g. "+44" gives "44"; null when code is null. Excluded from
     * JSON.
     */
    val digitalCode: String?
        @JsonIgnore
        get() = code?.replace("+", "")

    /**
     * <p>Constructor for Country.</p>
     */
    constructor() : super()

    /**
     * <p>Constructor for Country.</p>
     *
     * @param key a [String] object.
     */
    constructor(key: String) : super(key)

    /**
     * Spinner items are identified by the entity key.
     */
    override fun getItemId(): String? {
        return key
    }

    /** {@inheritDoc}  */
    override fun toString(): String {
        // Nulls print as the text null inside the quotes.
        return "[key=\"" + key + "\" value=\"" + value + "\" code=\"" + code + "\"]"
    }

    /**
     * Spinner items carry the Country itself as their entity.
     */
    override fun getEntity(): Country = this

    /**
     * Country keys compared against key, not display values.
     */
    companion object {
        const val PT_BRASIL: String = "Brazil"
        const val UK: String = "UnitedKingdom"
        const val USA: String = "UnitedStates"
    }
}
