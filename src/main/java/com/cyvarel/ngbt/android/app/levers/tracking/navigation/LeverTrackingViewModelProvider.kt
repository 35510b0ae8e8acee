/*
 * Maps a lever type to a fixed view model: a shared guidelines title and a list of tiles. Each
 * tile has a title, an icon and an optional lambda that opens a screen through the Navigator and
 * activity it is given. Nothing is cached, so every call builds new objects.
 */
package com.cyvarel.ngbt.android.app.levers.tracking.navigation

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.network.entity.levers.LeverType
import java.util.Calendar
import javax.inject.Inject

/**
 * For each lever, the title of its guidelines and the screens that help the user work on it.
 */
class LeverTrackingViewModelProvider @Inject constructor() {

    /**
     * Every lever gets the same guidelines title; only the tiles differ.
     */
    fun getViewModel(leverType: LeverType): LeverTrackingViewModel =
            LeverTrackingViewModel(R.string.lever_guidelines_title, getNavigationModels(leverType))

    private fun getNavigationModels(leverType: LeverType): List<LeverTrackingNavigationModel> =
            when (leverType) {
                // The food diary tile builds its Calendar inside the lambda, so the diary opens on
                // the day of the click.
                LeverType.NUTRITION -> listOf(
                        LeverTrackingNavigationModel(R.string.meal_planner_title, R.drawable.tile_icon_meal_planner) { activity, navigator -> navigator.navigateToMealPlanner(activity) },
                        LeverTrackingNavigationModel(R.string.food_diary_title, R.drawable.tile_icon_food_diary) { activity, navigator -> navigator.navigateToMyFoodDiary(activity, Calendar.getInstance()) })
                LeverType.EXERCISE -> listOf(
                        LeverTrackingNavigationModel(R.string.activity_tracker, R.drawable.tile_icon_activity_tracker) { activity, navigator -> navigator.navigateToActivityTracker(activity) },
                        LeverTrackingNavigationModel(R.string.my_steps_title, R.drawable.tile_icon_steps) { activity, navigator -> navigator.navigateToSteps(activity) })
                LeverType.WEIGHT -> listOf(
                        LeverTrackingNavigationModel(R.string.track_weight, R.drawable.tile_icon_track_weight) { activity, navigator -> navigator.navigateToTrackWeight(activity) })
                // Mood and stress get one tile with null navigation. LeverTrackingFragment handles
                // such a tile by having the presenter look up the media library tag.
                LeverType.MOOD, LeverType.STRESS -> listOf(
                        LeverTrackingNavigationModel(R.string.overview_tile_media_library, R.drawable.tile_icon_wellness_personality, null))
                else -> emptyList()
            }
}
