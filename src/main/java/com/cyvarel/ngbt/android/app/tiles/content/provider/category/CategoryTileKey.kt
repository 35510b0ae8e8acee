/*
 * String keys that identify category tiles in the providers' maps and in their getContentKeys
 * lists. Most share a name with a CategoryFolder constant, but VIDEO and PHONE pair with
 * APPOINTMENTS_VIDEO and APPOINTMENTS_PHONE. FitnessTileContentProvider also uses a
 * MY_APPOINTMENTS key, written as a literal outside this object.
 */
package com.cyvarel.ngbt.android.app.tiles.content.provider.category

object CategoryTileKey {

    /**
     * Each value spells out its constant's name, so keys listed in a string resource must use
     * exactly these spellings to find a tile.
     */
    const val ALL = "ALL"
    const val FAVORITE = "FAVORITE"
    const val RECOMMENDED = "RECOMMENDED"

    const val CARDIO = "CARDIO"
    const val COOKING_DEMOS = "COOKING_DEMOS"
    const val STRENGTH = "STRENGTH"
    const val NUTRITION_CLASSES = "NUTRITION_CLASSES"
    const val RESOURCES = "RESOURCES"
    const val MEDITATION = "MEDITATION"
    const val YOGA = "YOGA"
    const val OTHER = "OTHER"
    const val MINDSET = "MINDSET"
    const val PHYSICAL_WELLNESS = "PHYSICAL_WELLNESS"
    const val TAKING_ACTION = "TAKING_ACTION"
    const val FITNESS_PLANS = "FITNESS_PLANS"
    const val MAIN_DISH = "MAIN_DISH"
    const val SIDE_DISH = "SIDE_DISH"
    const val DESSERTS = "DESSERTS"
    const val SNACKS = "SNACKS"
    const val DRINKS = "DRINKS"
    const val TO_GO = "TO_GO"
    const val MEAL_REPLACEMENTS = "MEAL_REPLACEMENTS"
    const val MEAL_PLANS = "MEAL_PLANS"
    const val VIDEO = "VIDEO"
    const val PHONE = "PHONE"
    const val CATEGORY_SALADS = "CATEGORY_SALADS"
    const val APPETIZERS = "APPETIZERS"
    const val MIND_AND_BODY = "MIND_AND_BODY"
}
