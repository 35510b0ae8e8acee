package com.cyvarel.ngbt.android.app.diary

import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.diary.food.FoodDiaryFragment
import com.cyvarel.ngbt.android.app.diary.planner.MealPlannerFragment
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
import org.robolectric.RuntimeEnvironment
import standin.backend.StandInServer
import java.time.Duration

/** J32: the day's meal plan shows, goes whole into the diary, and switches to the next plan. */
@RunWith(RobolectricTestRunner::class)
class MealPlannerTest {
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)

    @After
    fun stopServer() = server.stop()

    @Test
    fun `add the plan to the diary, then switch plans`() {
        SavedLogin.save()
        Screens.navigator().navigateToMealPlanner(RuntimeEnvironment.getApplication())
        val planner = AppRun.follow(null, Duration.ofSeconds(2)) as FragmentActivity
        val title = planner.findViewById<TextView>(R.id.mealPlanTitle)
        assertEquals("Week 1 plan", title.text.toString())
        assertTrue(ScreenDump.texts(planner).toString(), ScreenDump.texts(planner).any { it.contains("Oatmeal") })

        planner.findViewById<Button>(R.id.addAllButton).performClick()
        AppRun.follow(planner, Duration.ofMillis(500))
        Screens.fragments<MealPlannerFragment>(planner).first().childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
            .requireView().findViewById<Button>(R.id.positiveButton).performClick()
        val diary = AppRun.follow(planner, Duration.ofSeconds(3)) as FragmentActivity
        Screens.fragments<FoodDiaryFragment>(diary).first()
        assertTrue(ScreenDump.texts(diary).toString(), ScreenDump.texts(diary).any { it.contains("Oatmeal, cooked") })

        planner.findViewById<android.view.View>(R.id.getNewPlanButton).performClick()
        AppRun.follow(planner, Duration.ofSeconds(2))
        assertEquals("Week 2 plan", title.text.toString())
    }
}
