/*
 * Extends the base lever tracking view for LeverTrackingEntity with the outcome of a library tag
 * lookup (the found tag with its media type, or an error) and an image URL for today's meal
 * planner.
 */
package com.cyvarel.ngbt.android.app.levers.tracking.single

import com.cyvarel.ngbt.android.app.levers.tracking.base.BaseLeverTrackingView
import com.cyvarel.ngbt.android.app.network.entity.levers.LeverTrackingEntity
import com.cyvarel.ngbt.android.app.network.entity.media.MediaTagsEntity
import com.cyvarel.ngbt.android.app.network.entity.media.MediaType

interface LeverTrackingView : BaseLeverTrackingView<LeverTrackingEntity> {

    fun onLibraryTagFounded(mediaType: MediaType, mediaTagsEntity: MediaTagsEntity)

    fun showLibraryTagSearchError()

    fun setTodayMealPlannerImage(imageUrl: String)
}
