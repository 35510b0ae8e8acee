/*
 * Gathers media library query parameters on top of the base list request: media type, folder,
 * search text and several filter lists. Callers pass selected tag filter items to addFilterItems,
 * which parses each tag id as an integer and routes it by tag type into focuses, meals,
 * recipeFolders or visualTags. Items whose id does not parse are logged and skipped, while tags
 * with a null or unhandled type are dropped silently. Visual tag ids are looked up as VisualTag
 * values and added without duplicates, whereas the other lists accept repeats.
 */
package com.cyvarel.ngbt.android.app.network.entity.requestModel.media

import com.cyvarel.ngbt.android.app.library.filter.model.MediaTagFilterItem
import com.cyvarel.ngbt.android.app.network.entity.Language
import com.cyvarel.ngbt.android.app.network.entity.PhaseType
import com.cyvarel.ngbt.android.app.network.entity.media.FitnessLevelType
import com.cyvarel.ngbt.android.app.network.entity.media.IndividualType
import com.cyvarel.ngbt.android.app.network.entity.media.MediaDurationType
import com.cyvarel.ngbt.android.app.network.entity.media.MediaTagType
import com.cyvarel.ngbt.android.app.network.entity.media.MediaType
import com.cyvarel.ngbt.android.app.network.entity.media.VisualTag
import com.cyvarel.ngbt.android.app.network.entity.requestModel.BaseListRequestData
import com.cyvarel.ngbt.android.app.utils.LogUtils

/**
 * Request parameters for loading media library items.
 */

class MediaLibraryRequestData : BaseListRequestData() {

    var mediaType: MediaType? = null
    var folderId: Int = 0
    var searchQuery: String? = null

    var individualTypes: List<IndividualType>? = null
    var levelTypes: List<FitnessLevelType>? = null
    var phaseTypes: List<PhaseType>? = null

    /** Focus id  */
    val focuses: ArrayList<Int> = arrayListOf()
    /** Meal id  */
    val meals: ArrayList<Int> = arrayListOf()

    var languages: List<Language> = arrayListOf()

    var recipeFolders: MutableList<Int> = arrayListOf()

    var visualTags: MutableList<VisualTag> = arrayListOf()

    var durationTypes: List<MediaDurationType>? = null

    /**
     * A filter list contains id for several type (see [MediaTagType]).
     *
     * @see [distributeIdByType]
     */
    fun addFilterItems(filterItems: List<MediaTagFilterItem>) {
        filterItems.forEach { originalItem ->
            val entity = originalItem.mediaTagsEntity
            // toIntOrNull gives null both for a null id and for non-numeric text such as "12a", so
            // such entries reach the warning branch instead of throwing.
            val id = entity.id?.toIntOrNull()
            if (id != null) {
                distributeIdByType(id, entity.mediaTagType)
            } else {
                LogUtils.w(TAG, "addFilterItems(): skip entity.getId()=${entity.id}")
            }
        }
    }

    /** Add the id to the correct field according to its type.  */
    private fun distributeIdByType(id: Int, type: MediaTagType?) {
        type?.let {
            when (it) {
                // All three focus tag kinds share the focuses list, so recipe, meal plan and video
                // focus ids can no longer be told apart afterwards.
                MediaTagType.FOCUS_TAG_OF_RECIPE,
                MediaTagType.FOCUS_TAG_OF_MEAL_PLAN,
                MediaTagType.FOCUS_TAG_OF_VIDEO -> focuses.add(id)
                MediaTagType.MEAL_TAG -> meals.add(id)
                MediaTagType.RECIPE_FOLDER -> recipeFolders.add(id)
                // An id with no matching VisualTag makes the let chain yield null, so the elvis
                // operator falls through to the warning.
                MediaTagType.VISUAL_TAG ->
                    VisualTag.getTagById(id)?.let(::addVisualTag)
                            ?: LogUtils.w(TAG, "distributeIdByType(): visual_tag skip id=$id")
                else -> {
                }
            }
        }
    }

    /** Add a [VisualTag] to the [visualTags] field once.  */
    private fun addVisualTag(visualTag: VisualTag) {
        if (!visualTags.contains(visualTag)) {
            visualTags.add(visualTag)
        }
    }


    companion object {
        private const val TAG = "MediaLibraryRequestData"
    }
}
