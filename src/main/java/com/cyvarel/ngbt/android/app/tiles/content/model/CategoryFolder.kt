/*
 * Integer folder ids that category tile providers store in CategoryTileContent.folderId and that
 * findDefaultPreviewId matches against. The values are not contiguous and their order in this
 * object does not follow their numbers, so CATEGORY_SALADS (15) and APPETIZERS (14) come last.
 */
package com.cyvarel.ngbt.android.app.tiles.content.model

object CategoryFolder {

    /**
     * findDefaultPreviewId treats 0 as "no folder" and skips its search.
     */
    const val UNDEFINED = 0
    const val ALL = -1
    const val FAVORITE = -2
    const val RECOMMENDED = -5

    const val CARDIO = 2
    const val COOKING_DEMOS = 3
    const val STRENGTH = 4
    const val NUTRITION_CLASSES = 5
    const val RESOURCES = 6
    const val MEDITATION = 7
    const val YOGA = 8
    const val OTHER = 9
    const val MINDSET = 10
    const val PHYSICAL_WELLNESS = 11
    const val TAKING_ACTION = 12
    const val FITNESS_PLANS = 13
    const val MAIN_DISH = 16
    const val SIDE_DISH = 17
    const val DESSERTS = 18
    const val SNACKS = 19
    const val DRINKS = 20
    const val TO_GO = 21
    const val MEAL_REPLACEMENTS = 22
    const val MEAL_PLANS = 23
    const val APPOINTMENTS_VIDEO = 24
    const val APPOINTMENTS_PHONE = 25
    const val MIND_AND_BODY = 26

    const val CATEGORY_SALADS = 15
    const val APPETIZERS = 14
}
