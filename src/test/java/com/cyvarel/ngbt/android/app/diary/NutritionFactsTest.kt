package com.cyvarel.ngbt.android.app.diary

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.diary.planner.MealPlannerFragment
import com.cyvarel.ngbt.android.app.diary.stats.details.StatsDetailFragment
import com.cyvarel.ngbt.android.app.start.AppRun
import com.cyvarel.ngbt.android.app.start.SavedLogin
import com.cyvarel.ngbt.android.app.start.ScreenDump
import com.cyvarel.ngbt.android.app.start.Screens
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.StandInServer
import java.time.Duration

/** J31: a food's nutrition facts from the add-food screen, then the day's detailed stats once it is logged. */
@RunWith(RobolectricTestRunner::class)
class NutritionFactsTest {
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)

    @After
    fun stopServer() = server.stop()

    @Test
    fun `see a food's nutrition facts and the day's stats`() {
        SavedLogin.save()
        Screens.navigator().navigateToMealPlanner(RuntimeEnvironment.getApplication())
        val planner = AppRun.follow(null, Duration.ofSeconds(2)) as FragmentActivity
        val plannerFragment = Screens.fragments<MealPlannerFragment>(planner).first()
        Screens.rows(plannerFragment).first { row -> row.findViewById<TextView>(R.id.title)?.text?.toString() == "Oatmeal" }
            .findViewById<View>(R.id.trackRecipe).performClick()
        AppRun.follow(planner, Duration.ofMillis(500))
        plannerFragment.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
            .requireView().findViewById<Button>(R.id.positiveButton).performClick()
        val addFood = AppRun.follow(planner, Duration.ofSeconds(2))

        addFood.findViewById<Button>(R.id.seeNutritionFactsButton).performClick()
        val facts = AppRun.follow(addFood, Duration.ofSeconds(1))
        val factTexts = ScreenDump.texts(facts)
        assertTrue(factTexts.toString(), factTexts.contains("Oatmeal, cooked") && factTexts.any { it.startsWith("5.9") })
        facts.finish()

        addFood.findViewById<Button>(R.id.addFoodButton).performClick()
        AppRun.follow(addFood, Duration.ofSeconds(2))
        Screens.navigator().navigateToStatsDetail(planner)
        val stats = AppRun.follow(planner, Duration.ofSeconds(2)) as FragmentActivity
        Screens.fragments<StatsDetailFragment>(stats).first()
        assertTrue(ScreenDump.texts(stats).toString(), ScreenDump.texts(stats).any { it.startsWith("166") })
    }
}
