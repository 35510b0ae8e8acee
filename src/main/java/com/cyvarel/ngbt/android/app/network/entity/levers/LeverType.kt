/*
 * Lists the lever kinds, pairing each constant with a string resource for its display name and a
 * drawable for its icon, and has Jackson write each lever as StringUtils' camel-cased form of the
 * constant name.
 */
package com.cyvarel.ngbt.android.app.network.entity.levers

import com.fasterxml.jackson.annotation.JsonValue
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.utils.StringUtils

enum class LeverType(val nameRes: Int, val iconRes: Int) {

    NUTRITION(R.string.lever_name_nutrition, R.drawable.ic_lever_nutrition),
    HYDRATION(R.string.lever_name_hydration, R.drawable.ic_lever_hydration),
    EXERCISE(R.string.lever_name_exercise, R.drawable.ic_lever_exercise),
    SLEEP(R.string.lever_name_sleep, R.drawable.ic_lever_sleep),
    STRESS(R.string.lever_name_stress, R.drawable.ic_lever_stress),
    MOOD(R.string.lever_name_mood, R.drawable.ic_lever_mood),
    PARTNER_CONNECTION(R.string.lever_name_partner_connection, R.drawable.ic_lever_partner_connection),
    ENVIRONMENT(R.string.lever_name_environment, R.drawable.ic_lever_environment),
    OVULATION(R.string.lever_name_ovulation, R.drawable.ic_lever_ovulation),
    SUPPLEMENT(R.string.lever_name_supplement, R.drawable.ic_lever_supplement),
    WEIGHT(R.string.lever_name_weight, R.drawable.ic_lever_weight);

    companion object {

        /**
         * Shared key string for storing a LeverType, for example in an extra; writer and reader
         * must use this same constant.
         */
        const val EXTRA_KEY = "LEVER_TYPE_EXTRA_KEY"
    }

    /**
     * The JSON text comes from the constant name, so renaming a constant changes what is written.
     */
    @JsonValue
    override fun toString(): String {
        return StringUtils.toCamelCase(name)
    }
}
