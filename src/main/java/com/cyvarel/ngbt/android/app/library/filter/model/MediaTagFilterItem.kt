/*
 * Wraps a MediaTagsEntity as a selectable filter entry. The display text is looked up according to
 * the tag's kind and falls back to the raw name. Equality and hashing are delegated to the entity
 * and ignore selection.
 */
package com.cyvarel.ngbt.android.app.library.filter.model

import android.content.Context
import com.cyvarel.ngbt.android.app.enums.MealType
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.network.entity.media.MediaTagType
import com.cyvarel.ngbt.android.app.network.entity.media.MediaTagsEntity
import com.cyvarel.ngbt.android.app.network.entity.media.RecipeFolder
import com.cyvarel.ngbt.android.app.network.entity.media.VisualTag
import com.cyvarel.ngbt.android.app.utils.UiName

class MediaTagFilterItem(val mediaTagsEntity: MediaTagsEntity) : BaseSelectableItem() {

    override fun getText(context: Context): String {
        // Chooses the lookup by tag type: visual tags and recipe folders are found by numeric id,
        // and meal tags by name. A null or any other type gives no UiName.
        val itemName: UiName? = mediaTagsEntity.mediaTagType?.let { type: MediaTagType ->
            when (type) {
                // A null id is turned into 0 before the lookup.
                MediaTagType.VISUAL_TAG -> VisualTag.getTagById(mediaTagsEntity.id?.toInt() ?: 0)
                MediaTagType.RECIPE_FOLDER -> RecipeFolder.getById(mediaTagsEntity.id?.toInt() ?: 0)
                MediaTagType.MEAL_TAG -> MealType.getByName(mediaTagsEntity.name)
                else -> null
            }
        }
        // When no UiName is found, falls back to the entity name and then to String.EMPTY. For
        // example, a tag with a null mediaTagType and the name "Soup" shows "Soup".
        return itemName?.getUiName(context) ?: mediaTagsEntity.name ?: String.EMPTY
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val item = other as MediaTagFilterItem?
        if (mediaTagsEntity != item?.mediaTagsEntity) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return mediaTagsEntity.hashCode()
    }

}
