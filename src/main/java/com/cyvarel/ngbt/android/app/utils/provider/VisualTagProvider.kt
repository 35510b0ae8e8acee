package com.cyvarel.ngbt.android.app.utils.provider

import com.cyvarel.ngbt.android.app.network.entity.media.VisualTag

/**
 * The icons explained in the media library's glossary: the diet tags of recipes.
 */
open class VisualTagProvider {
    open fun provideTags(): List<VisualTag> = VisualTag.values().filterNot { it in MODULIFE_FOOD_TAGS }

    protected companion object {
        /** The food icons of the Modulife programme. */
        val MODULIFE_FOOD_TAGS = listOf(
            VisualTag.APPLE, VisualTag.BANANA, VisualTag.CHICKEN, VisualTag.EGG, VisualTag.MODULEN, VisualTag.POTATO
        )
    }
}
