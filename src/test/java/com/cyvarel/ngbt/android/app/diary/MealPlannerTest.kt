/*
 * Opens the meal planner and checks the week 1 plan, including that all its rows are laid out
 * inside the scrolling page. It adds the whole plan to the diary through its confirm dialog. It
 * then returns to the planner, gets the week 2 plan and opens one of that plan's recipes. Each
 * step waits through AppRun for an activity or text to appear before asserting it.
 */
package com.cyvarel.ngbt.android.app.diary

import android.widget.Button
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.diary.DiarySteps.most
import com.cyvarel.ngbt.android.app.diary.tab.FoodDiaryActivity
import com.cyvarel.ngbt.android.app.diary.planner.MealPlannerFragment
import com.cyvarel.ngbt.android.app.recipe.RecipeActivity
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
import org.robolectric.annotation.Config
import standin.backend.StandInServer

/** The day's meal plan shows, goes whole into the diary, and switches to the next plan, whose recipe opens. */
@RunWith(RobolectricTestRunner::class)
// a phone-sized screen: every meal of the plan is laid out in the page's scrolling list
@Config(qualifiers = "w360dp-h640dp")
class MealPlannerTest {
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)

    @After
    fun stopServer() = server.stop()

    @Test
    fun `add the plan to the diary, then switch plans`() {
        SavedLogin.save()
        Screens.navigator().navigateToMealPlanner(RuntimeEnvironment.getApplication())
        // Oatmeal on screen marks the planner as loaded.
        val planner = AppRun.followUntil(null, most) { it is FragmentActivity && ScreenDump.texts(it).any { text -> text.contains("Oatmeal") } } as FragmentActivity
        val title = planner.findViewById<TextView>(R.id.mealPlanTitle)
        assertEquals("Week 1 plan", title.text.toString())
        // every row of the plan is laid out, within the page's scroll range
        val list = planner.findViewById<RecyclerView>(R.id.recyclerView)
        // The scroll view's single child is the page whose height bounds the rows.
        val page = planner.findViewById<NestedScrollView>(R.id.scrollView).getChildAt(0)
        // Equal counts mean the list, nested in the scroll view, laid out every row rather than
        // only those on screen.
        assertEquals(list.adapter!!.itemCount, list.childCount)
        // A row's bottom is measured from the list and the list's top from the page, so their sum
        // is the row's bottom on the page.
        assertTrue(Screens.rows(list).all { it.height > 0 && list.top + it.bottom <= page.height })

        planner.findViewById<Button>(R.id.addAllButton).performClick()
        DiarySteps.confirm(planner, Screens.fragments<MealPlannerFragment>(planner).first())
        // The diary shows the food under its logged name, "Oatmeal, cooked", not the planner's
        // "Oatmeal".
        val diary = AppRun.followUntil(planner, most) { it is FoodDiaryActivity && ScreenDump.texts(it).any { text -> text.contains("Oatmeal, cooked") } }
        assertTrue(ScreenDump.texts(diary).toString(), diary is FoodDiaryActivity && ScreenDump.texts(diary).any { it.contains("Oatmeal, cooked") })

        // back on the planner, its "Get a new plan" button: the next plan shows with its meals
        diary.onBackPressed()
        val getNewPlan = planner.getString(R.string.meal_planner_get_new_plan)
        // Both conditions must hold: the diary is gone and the planner shows its get-new-plan
        // label, read from the string resource so the check holds in any locale.
        AppRun.followUntil(diary, most) { diary.isFinishing && ScreenDump.texts(planner).contains(getNewPlan) }
        assertTrue(ScreenDump.texts(planner).toString(), diary.isFinishing && ScreenDump.texts(planner).contains(getNewPlan))
        planner.findViewById<android.view.View>(R.id.getNewPlanButton).performClick()
        // These are texts of the week 2 plan; containsAll needs each one shown, in any order.
        val meals = listOf("Week 2 plan", "Berry overnight oats", "Grilled chicken")
        AppRun.followUntil(planner, most) { ScreenDump.texts(planner).containsAll(meals) }
        assertTrue(ScreenDump.texts(planner).toString(), ScreenDump.texts(planner).containsAll(meals))

        // the plan's recipe row opens the recipe document of its PdfId
        val recipeRow = { Screens.rows(Screens.fragments<MealPlannerFragment>(planner).first()).firstOrNull { it.findViewById<TextView>(R.id.title)?.text?.toString() == "Berry overnight oats" } }
        // The row is looked up again on each call, since the list rebinds when the new plan loads.
        AppRun.followUntil(planner, most) { recipeRow() != null }
        recipeRow()!!.performClick()
        // The recipe screen counts as open once its name text is filled.
        val recipe = AppRun.followUntil(planner, most) { it is RecipeActivity && it.findViewById<TextView>(R.id.recipeNameText)?.text?.isNotEmpty() == true }
        assertEquals("Berry overnight oats", recipe.findViewById<TextView>(R.id.recipeNameText).text.toString())
    }
}
