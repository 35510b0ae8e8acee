/*
 * Lists the media library sections and levers. Each one has a numeric value, a title string
 * resource and the menu tile keys that lead to it. fromMenuTileKey turns a tapped tile's key into
 * a section. toString gives the numeric value, which is what other code sees when it formats a
 * MediaType as text.
 */
package com.cyvarel.ngbt.android.app.network.entity.media

import androidx.annotation.StringRes
import com.cyvarel.ngbt.android.app.R

/**
 * value is independent of the ordinal, so reordering constants keeps each section's number. A
 * section may list several tile keys.
 */
enum class MediaType(private val value: Int,
                     @field:StringRes @param:StringRes val uiNameRes: Int,
                     private vararg val menuTileKeys: String) {

    /**
     * Has no title resource and no tile keys, so fromMenuTileKey returns it only as the fallback.
     */
    UNDEFINED(0, 0),
    NUTRITION(1, R.string.media_library_nutrition_title, "NUTRITION"),
    FITNESS(2, R.string.media_library_fitness_title, "FITNESS", "FITNESS_MENU"),
    RECIPES(3, R.string.media_library_recipes_title, "RECIPES"),
    MY_APPOINTMENTS(4, R.string.media_library_appointments_title, "MY_APPOINTMENTS"),
    LIFESTYLE(5, R.string.media_library_lifestyle_title, "LIFESTYLE", "LIFESTYLE_MENU"),
    MEAL_PLANS(6, R.string.media_library_meal_plans_title, "MEAL_PLANS"),
    // levers
    ENVIRONMENT(8, R.string.lever_name_environment, "ENVIRONMENT"),
    HYDRATION(9, R.string.lever_name_hydration, "HYDRATION"),
    OVULATION(10, R.string.lever_name_ovulation, "OVULATION"),
    PARTNER_CONNECTION(11, R.string.lever_name_partner_connection, "PARTNER_CONNECTION"),
    SLEEP(12, R.string.lever_name_sleep, "SLEEP"),
    SUPPLEMENT(13, R.string.lever_name_supplement, "SUPPLEMENT"),
    WEIGHT(14, R.string.lever_name_weight, "WEIGHT"),
    REPRODUCTIVE_HEALTH(15, R.string.media_library_reproductive_health_title, "REPRODUCTIVE_HEALTH"),
    PROCEDURE_INFO(16, R.string.media_library_procedure_info_title, "PROCEDURE_INFO");

    /**
     * Gives the value rather than the name, for example FITNESS becomes "2".
     */
    override fun toString(): String = value.toString()

    companion object {
        const val EXTRA_KEY: String = "MEDIA_TYPE_EXTRA_KEY"

        @JvmStatic
        fun fromMenuTileKey(tileKey: String?): MediaType {
            // Scans in declaration order and takes the first match. "FITNESS_MENU" gives FITNESS,
            // while null or an unknown key gives UNDEFINED.
            return MediaType.values().firstOrNull { tileKey in it.menuTileKeys } ?: UNDEFINED
        }
    }
}
