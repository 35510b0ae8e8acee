/*
 * Enumerates the selectable fitness clubs, each with a string resource for its localized name, and
 * serializes to JSON as the camel-cased constant name.
 */
package com.cyvarel.ngbt.android.app.network.entity

import android.content.Context

import com.fasterxml.jackson.annotation.JsonValue
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.utils.StringUtils
import com.cyvarel.ngbt.android.app.utils.UiName

enum class FitnessClubType(private val uiNameRes: Int) : UiName {

    /**
     * NOT_SELECTED stands for no club chosen and is written to JSON like any other value.
     */
    NOT_SELECTED(R.string.ffc_club_not_selected),
    BOYSTOWN(R.string.ffc_club_boystown),
    EAST_LAKEVIEW(R.string.ffc_club_east_lakeview),
    ELMHURST(R.string.ffc_club_elmhurst),
    GOLD_COAST(R.string.ffc_club_gold_coast),
    LINCOLN_PARK(R.string.ffc_club_lincoln_park),
    OAK_PARK(R.string.ffc_club_oak_park),
    OLD_TOWN(R.string.ffc_club_old_town),
    PARK_RIDGE(R.string.ffc_club_park_ridge),
    SOUTH_LOOP(R.string.ffc_club_south_loop),
    UNION_STATION(R.string.ffc_club_union_station),
    WEST_LOOP(R.string.ffc_club_west_loop);

    @JsonValue
    override fun toString(): String {
        return StringUtils.toCamelCase(name)
    }

    /**
     * Resolves the label on each call through the given Context, so it follows that context's
     * current locale.
     */
    override fun getUiName(context: Context): String {
        return context.getString(uiNameRes)
    }
}
