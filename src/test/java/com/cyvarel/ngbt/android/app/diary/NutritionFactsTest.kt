/*
 * Tracks the planner's Oatmeal and opens its nutrition facts from the add-food screen. It then
 * adds the food, opens the diary's Stats tab and goes on to the detailed stats. The food is added
 * at its default servings, so the stats wait for a value starting with 166. The title helper reads
 * the label of a facts row, which is checked against string resources.
 */
package com.cyvarel.ngbt.android.app.diary

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.diary.DiarySteps.most
import com.cyvarel.ngbt.android.app.diary.nutritionfacts.general.GeneralNutritionFactsActivity
import com.cyvarel.ngbt.android.app.diary.stats.details.StatsDetailActivity
import com.cyvarel.ngbt.android.app.diary.tab.FoodDiaryActivity
import com.cyvarel.ngbt.android.app.start.AppRun
import com.cyvarel.ngbt.android.app.start.SavedLogin
import com.cyvarel.ngbt.android.app.start.ScreenDump
import com.cyvarel.ngbt.android.app.start.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.StandInServer
import java.util.Calendar

/** A food's nutrition facts from the add-food screen, then the day's detailed stats from the diary's Stats tab once it is logged. */
@RunWith(RobolectricTestRunner::class)
class NutritionFactsTest {
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)

    @After
    fun stopServer() = server.stop()

    @Test
    fun `see a food's nutrition facts and the day's stats`() {
        SavedLogin.save()
        val (planner, addFood) = DiarySteps.trackPlannedOatmeal()

        addFood.findViewById<Button>(R.id.seeNutritionFactsButton).performClick()
        // The facts screen counts as open once it shows the food's full name.
        val facts = AppRun.followUntil(addFood, most) { it is GeneralNutritionFactsActivity && ScreenDump.texts(it).contains("Oatmeal, cooked") }
        // startsWith lets the value carry a unit or further digits after it.
        assertTrue(ScreenDump.texts(facts).toString(), ScreenDump.texts(facts).contains("Oatmeal, cooked") && ScreenDump.texts(facts).any { it.startsWith("5.9") })
        assertEquals(facts.getString(R.string.nutrient_protein), title(facts.findViewById(R.id.itemProtein)))
        // Finishing the facts screen returns to the add-food screen, whose add button is tapped
        // next.
        facts.finish()

        addFood.findViewById<Button>(R.id.addFoodButton).performClick()
        AppRun.followUntil(addFood, most) { addFood.isFinishing }
        // the diary's Stats tab: its detailed facts button is laid out below the chart and the goals
        Screens.navigator().navigateToMyFoodDiary(planner, Calendar.getInstance())
        // The button exists on the Stats page before that tab is chosen, so its presence only
        // shows that the diary is built.
        val diary = AppRun.followUntil(planner, most) { it is FoodDiaryActivity && it.findViewById<View>(R.id.detailedFactsButton) != null }
        (diary.findViewById<ViewGroup>(R.id.slidingTabLayout).getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        // This button sits on the Stats tab, the tab strip's second child, which was tapped on the
        // line above.
        val detailedFacts = diary.findViewById<Button>(R.id.detailedFactsButton)
        // The button being shown and the goal weight being filled mean the Stats tab is in front
        // and loaded.
        AppRun.followUntil(diary, most) { detailedFacts.isShown && diary.findViewById<TextView>(R.id.goalWeight).text.isNotEmpty() }
        // A non-zero height means the button was given space below the chart and the goals.
        assertTrue(detailedFacts.height > 0)
        detailedFacts.performClick()
        // The detailed stats are waited on until a value starting with 166, one serving's
        // calories, shows.
        val stats = AppRun.followUntil(diary, most) { it is StatsDetailActivity && ScreenDump.texts(it).any { text -> text.startsWith("166") } }
        assertTrue(ScreenDump.texts(stats).toString(), stats is StatsDetailActivity && ScreenDump.texts(stats).any { it.startsWith("166") })
        assertEquals(stats.getString(R.string.nutrient_calories), title(stats.findViewById(R.id.itemCalories)))
        // A non-zero width means the period text is laid out.
        assertTrue(stats.findViewById<View>(R.id.periodText).width > 0)
    }

    /** The name a nutrition facts row shows. */
    private fun title(row: View) = row.findViewById<TextView>(R.id.nutritionFactTitle).text.toString()
}
