package com.cyvarel.ngbt.android.app.utils.provider.modulife

import com.cyvarel.ngbt.android.app.network.entity.media.VisualTag
import com.cyvarel.ngbt.android.app.utils.provider.VisualTagProvider

/**
 * The glossary of the Modulife build: its food icons.
 */
class ModulifeVisualTagProvider : VisualTagProvider() {
    override fun provideTags(): List<VisualTag> = MODULIFE_FOOD_TAGS
}
