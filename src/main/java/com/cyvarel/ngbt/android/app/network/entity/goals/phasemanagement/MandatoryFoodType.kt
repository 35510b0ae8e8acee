/*
 * Lists the foods a phase can require, each tied to a drawable icon plus optional US and pt-BR
 * icon variants that default to 0. Jackson writes each constant as the string that
 * StringUtils.toCamelCase builds from its name.
 */
package com.cyvarel.ngbt.android.app.network.entity.goals.phasemanagement

import android.content.Context

import androidx.annotation.DrawableRes
import com.fasterxml.jackson.annotation.JsonValue
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.utils.ModulifeIcon
import com.cyvarel.ngbt.android.app.utils.StringUtils

enum class MandatoryFoodType(@DrawableRes override val iconResId: Int,
                             @DrawableRes override val usIconResId: Int = 0,
                             @DrawableRes override val ptBrIconResId: Int = 0) : ModulifeIcon {

    /**
     * Only this constant supplies all three icons; every other constant leaves both variant ids at
     * 0.
     */
    MODULEN(R.drawable.ic_food_modulen, R.drawable.ic_food_modulen_us, R.drawable.ic_food_modulen_pt_br),

    BANANA(R.drawable.ic_food_banana),

    APPLE(R.drawable.ic_food_apple),

    EGG(R.drawable.ic_food_egg),

    CHICKEN(R.drawable.ic_food_chicken),

    POTATO(R.drawable.ic_food_potato);

    @JsonValue
    override fun toString(): String {
        return StringUtils.toCamelCase(this.name)
    }
}
