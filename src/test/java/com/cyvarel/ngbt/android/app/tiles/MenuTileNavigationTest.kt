/*
 * Checks which activity each menu tile key starts. openedBy() looks the key up in
 * MenuTileContentProvider, runs its navigation with a Navigator on a plain Robolectric activity,
 * and reads back the next intent that activity's shadow recorded. The overview tile keys come from
 * a string array resource, while the profile tiles are named directly.
 */
package com.cyvarel.ngbt.android.app.tiles

import android.app.Activity
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.preference.SettingsPreference
import com.cyvarel.ngbt.android.app.tiles.content.provider.menu.MenuTileContentProvider
import com.cyvarel.ngbt.android.app.utils.json.mapper.JacksonJsonMapper
import com.fasterxml.jackson.databind.ObjectMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The overview's tiles and the profile menu's tiles open their screens through the navigator. */
@RunWith(RobolectricTestRunner::class)
class MenuTileNavigationTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The Navigator gets a SettingsPreference built over this activity and a Jackson mapper, not
     * the one from the app's components.
     */
    private val navigator = Navigator(SettingsPreference(activity, JacksonJsonMapper(ObjectMapper())))
    private val provider = MenuTileContentProvider()

    /**
     * Returns the started activity's class name without the app package. For example,
     * com.cyvarel.ngbt.android.app.messenger.MessengerActivity becomes
     * messenger.MessengerActivity. The result is null when the key has no content, the content has
     * no navigation, or nothing was started.
     */
    private fun openedBy(tileKey: String): String? {
        provider.getContent(tileKey)?.navigation?.navigate(navigator, activity)
        // getNextStartedActivity removes the intent it returns, so each call sees only what its
        // own tile started, not an earlier tile's.
        return shadowOf(activity).nextStartedActivity?.component?.className?.removePrefix("com.cyvarel.ngbt.android.app.")
    }

    @Test
    fun overviewTilesOpenTheirMenus() {
        // Map equality means the resource array must hold exactly these six keys, with no extra or
        // missing ones.
        val opened = activity.resources.getStringArray(R.array.overview_tile_keys).associateWith { openedBy(it) }
        assertEquals(mapOf(
                "UPCOMING_EVENTS" to "upcomingevents.UpcomingEventsActivity",
                "MESSENGER" to "messenger.MessengerActivity",
                "MEDIA_LIBRARY" to "library.menu.MediaLibraryMenuActivity",
                "FOOD_DIARY_AND_MEAL_PLANNER" to "diary.menu.FoodDiaryAndPlannerMenuActivity",
                "WELLNESS_TRACKER" to "wellness.tracker.WellnessTrackerMenuActivity",
                "PROFILE" to "profile.MyProfileActivity"), opened)
    }

    @Test
    fun profileTilesOpenGoalsAndPhase() {
        assertEquals("goals.mygoals.MyGoalsActivity", openedBy("GOALS"))
        assertEquals("phase.MyPhaseActivity", openedBy("PHASE"))
        // A tile without navigation opens nothing.
        assertEquals(null, openedBy("FITNESS_MENU"))
    }
}
