package com.cyvarel.ngbt.android.app.diary

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.diary.food.FoodDiaryFragment
import com.cyvarel.ngbt.android.app.diary.food.adapter.FoodDiaryExpandableListAdapter
import com.cyvarel.ngbt.android.app.diary.food.model.FoodItemViewModel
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

/** J27: a planned food is logged with its servings from the add-food screen, then edited from the diary. */
@RunWith(RobolectricTestRunner::class)
class LogFoodTest {
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)

    @After
    fun stopServer() = server.stop()

    @Test
    fun `add a planned food with two servings, then edit it to three`() {
        SavedLogin.save()
        Screens.navigator().navigateToMealPlanner(RuntimeEnvironment.getApplication())
        val planner = AppRun.follow(null, Duration.ofSeconds(2)) as FragmentActivity
        val plannerFragment = Screens.fragments<MealPlannerFragment>(planner).first()
        Screens.rows(plannerFragment).first { row -> row.findViewById<TextView>(R.id.title)?.text?.toString() == "Oatmeal" }
            .findViewById<View>(R.id.trackRecipe).performClick()
        confirm(planner, plannerFragment)

        val addFood = AppRun.follow(planner, Duration.ofSeconds(2))
        addFood.findViewById<EditText>(R.id.servingsValue).setText("2")
        addFood.findViewById<Button>(R.id.addFoodButton).performClick()
        AppRun.follow(addFood, Duration.ofSeconds(2))
        assertTrue(addFood.isFinishing)

        Screens.navigator().navigateToMyFoodDiary(planner, java.util.Calendar.getInstance())
        val diary = AppRun.follow(planner, Duration.ofSeconds(2)) as FragmentActivity
        val total = diary.findViewById<TextView>(R.id.totalCalories)
        assertTrue(total.text.toString(), total.text.contains("332"))

        val adapter = diary.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView).adapter as FoodDiaryExpandableListAdapter
        val logged = adapter.groups.flatMap { it.items }.map { (it as FoodItemViewModel).foodEntity }.single()
        Screens.fragments<FoodDiaryFragment>(diary).first().onEditItemClick(logged)
        val editFood = AppRun.follow(diary, Duration.ofSeconds(2))
        editFood.findViewById<EditText>(R.id.servingsValue).setText("3")
        editFood.findViewById<Button>(R.id.saveButton).performClick()
        AppRun.follow(editFood, Duration.ofSeconds(2))
        Screens.fragments<FoodDiaryFragment>(diary).first().onResume()
        AppRun.follow(diary, Duration.ofSeconds(2))
        assertTrue(ScreenDump.texts(diary).toString(), diary.findViewById<TextView>(R.id.totalCalories).text.contains("498"))
    }

    private fun confirm(activity: FragmentActivity, host: Fragment) {
        AppRun.follow(activity, Duration.ofMillis(500))
        host.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
            .requireView().findViewById<Button>(R.id.positiveButton).performClick()
    }
}
