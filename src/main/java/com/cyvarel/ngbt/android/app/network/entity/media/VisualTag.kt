/*
 * Defines the catalogue of food and diet tags, each with a numeric server id, a string resource
 * for its display name and drawable resources for its icons. Incoming ids are mapped back to a
 * constant through getTagById, which returns null for unknown ids. JSON output uses the
 * camel-cased constant name rather than the id. Display text and the icon choice both need a
 * Context at call time.
 */
package com.cyvarel.ngbt.android.app.network.entity.media

import android.content.Context

import com.fasterxml.jackson.annotation.JsonValue
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.utils.ModulifeIcon
import com.cyvarel.ngbt.android.app.utils.StringUtils
import com.cyvarel.ngbt.android.app.utils.UiName

import kotlin.jvm.JvmStatic

/**
 * id is private, so getTagById is the only way to use it; usIconResId and ptBrIconResId default to
 * 0 for every constant except MODULEN.
 */
enum class VisualTag(private val id: Int, val nameResId: Int, override val iconResId: Int,
                     override val usIconResId: Int = 0, override val ptBrIconResId: Int = 0)
    : ModulifeIcon, UiName {
    /**
     * Declaration order interleaves the ids (1, 9, 2, 10, ...) up to 16, so values() and ordinal
     * order differ from id order; ids 1 to 22 each appear once.
     */
    GLUTEN_FREE(1, R.string.glossary_icon_gluten_free, R.drawable.ic_glossary_gluten_free),
    VEGETARIAN(9, R.string.glossary_icon_vegetarian, R.drawable.ic_glossary_vegetarian),
    DAIRY_FREE(2, R.string.glossary_icon_dairy_free, R.drawable.ic_glossary_dairy_free),
    NO_SUGAR(10, R.string.glossary_icon_no_sugar_added, R.drawable.ic_glossary_no_sugar_added),
    LOW_CARB(3, R.string.glossary_icon_low_carb, R.drawable.ic_glossary_low_carb),
    LOW_SODIUM(11, R.string.glossary_icon_low_sodium, R.drawable.ic_glossary_low_sodium),
    NUT_FREE(4, R.string.glossary_icon_nut_free, R.drawable.ic_glossary_nut_free),
    DIABETIC_FRIENDLY(12, R.string.glossary_icon_diabetic_friendly, R.drawable.ic_glossary_diabetic_friendly),
    VEGAN(5, R.string.glossary_icon_vegan, R.drawable.ic_glossary_vegan),
    HIGH_FIBER(13, R.string.glossary_icon_high_fiber, R.drawable.ic_glossary_high_fiber),
    EGG_FREE(6, R.string.glossary_icon_egg_free, R.drawable.ic_glossary_egg_free),
    KOSHER_FRIENDLY(14, R.string.glossary_icon_kosher_friendly, R.drawable.ic_glossary_kosher_friendly),
    PROBIOTIC(7, R.string.glossary_icon_probiotic, R.drawable.ic_glossary_probiotic),
    RAW(15, R.string.glossary_icon_raw, R.drawable.ic_glossary_raw),
    SOY_FREE(8, R.string.glossary_icon_soy_free, R.drawable.ic_glossary_soy_free),
    HALAL_FRIENDLY(16, R.string.glossary_icon_halal_friendly, R.drawable.ic_glossary_halal_friendly),
    APPLE(17, R.string.glossary_icon_apples, R.drawable.ic_glossary_apples),
    BANANA(18, R.string.glossary_icon_bananas, R.drawable.ic_glossary_bananas),
    CHICKEN(19, R.string.glossary_icon_chicken, R.drawable.ic_glossary_chicken),
    EGG(20, R.string.glossary_icon_eggs, R.drawable.ic_glossary_eggs),
    /**
     * MODULEN is the only constant given non-zero US and pt-BR icon ids.
     */
    MODULEN(21, R.string.glossary_icon_modulen, R.drawable.ic_glossary_modulen,
        R.drawable.ic_glossary_modulen_us, R.drawable.ic_food_modulen_pt_br),
    POTATO(22, R.string.glossary_icon_potatoes, R.drawable.ic_glossary_potatoes),;

    companion object {
        @JvmStatic
        fun getTagById(id: Int): VisualTag? {
            // This is a linear scan over a fresh values() array, so an unmatched id such as 0 or
            // 23 returns null rather than throwing.
            return values().firstOrNull { it.id == id }
        }
    }

    /**
     * The Context and the three icon ids are passed to ModulifeIcon's default implementation,
     * which picks the icon.
     */
    override fun getIconResId(context: Context) = super<ModulifeIcon>.getIconResId(context)

    @JsonValue
    override fun toString(): String {
        return StringUtils.toCamelCase(name)
    }

    /**
     * The text is resolved at each call, so it follows the Context's current locale.
     */
    override fun getUiName(context: Context): String {
        return context.getString(nameResId)
    }
}
