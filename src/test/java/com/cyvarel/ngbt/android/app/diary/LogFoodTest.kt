/*
 * Logs the planner's Oatmeal at two servings from the add-food screen. It then checks the diary's
 * calorie total, the logged item's details, an edit to three servings and the recent-foods list on
 * the search screen. Every calorie figure is a multiple of one serving's 166: 2 × 166 = 332, 3 ×
 * 166 = 498, and the recent list keeps the single-serving 166.0. The logged helper reads the
 * diary's entries from its list adapter, both as a wait condition and to pick the item to open and
 * edit.
 */
package com.cyvarel.ngbt.android.app.diary

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.diary.DiarySteps.most
import com.cyvarel.ngbt.android.app.diary.detail.food.FoodDetailsActivity
import com.cyvarel.ngbt.android.app.diary.food.FoodDiaryFragment
import com.cyvarel.ngbt.android.app.diary.food.adapter.FoodDiaryExpandableListAdapter
import com.cyvarel.ngbt.android.app.diary.food.model.FoodItemViewModel
import com.cyvarel.ngbt.android.app.diary.search.SearchFoodActivity
import com.cyvarel.ngbt.android.app.diary.search.adapter.SearchFoodAdapter
import com.cyvarel.ngbt.android.app.diary.search.tabs.recent.RecentSearchFoodListFragment
import com.cyvarel.ngbt.android.app.diary.tab.FoodDiaryActivity
import com.cyvarel.ngbt.android.app.enums.MealType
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

/** A planned food is logged with its servings from the add-food screen, seen in its details, then edited from the diary. */
@RunWith(RobolectricTestRunner::class)
class LogFoodTest {
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)

    @After
    fun stopServer() = server.stop()

    @Test
    fun `add a planned food with two servings, then edit it to three`() {
        SavedLogin.save()
        val (planner, addFood) = DiarySteps.trackPlannedOatmeal()
        // Two servings of a food whose single serving is 166 calories.
        addFood.findViewById<EditText>(R.id.servingsValue).setText("2")
        addFood.findViewById<Button>(R.id.addFoodButton).performClick()
        // Adding closes the add-food screen, and the diary is opened only after that has happened.
        AppRun.followUntil(addFood, most) { addFood.isFinishing }
        assertTrue(addFood.isFinishing)

        Screens.navigator().navigateToMyFoodDiary(planner, Calendar.getInstance())
        // The diary counts as loaded once its adapter holds at least one entry.
        val diary = AppRun.followUntil(planner, most) { it is FoodDiaryActivity && logged(it).isNotEmpty() } as FragmentActivity
        val total = diary.findViewById<TextView>(R.id.totalCalories)
        // 2 servings × 166 = 332.
        assertTrue(total.text.toString(), total.text.contains("332"))

        // the logged item: its calories for the servings logged, on a named row
        Screens.fragments<FoodDiaryFragment>(diary).first().onItemClick(logged(diary).single())
        // Opening an item shows its details screen, which is found by the 332 it displays.
        val item = AppRun.followUntil(diary, most) { it is FoodDetailsActivity && ScreenDump.texts(it).contains("332") }
        val calories = item.findViewById<View>(R.id.itemCalories)
        assertEquals(item.getString(R.string.nutrient_calories), calories.findViewById<TextView>(R.id.nutritionFactTitle).text.toString())
        assertEquals("332", calories.findViewById<TextView>(R.id.nutritionFactValue).text.toString())
        // Finishing the details screen returns to the diary before the edit starts.
        item.finish()

        Screens.fragments<FoodDiaryFragment>(diary).first().onEditItemClick(logged(diary).single())
        val editFood = AppRun.followUntil(diary, most) { it is FoodDetailsActivity && ScreenDump.texts(it).any { text -> text.contains("Oatmeal") } }
        // The edit screen starts from the 2 servings that were logged.
        assertEquals("2", editFood.findViewById<EditText>(R.id.servingsValue).text.toString())
        editFood.findViewById<EditText>(R.id.servingsValue).setText("3")
        // Calories follow the servings field as it is typed, before any save: 3 × 166 = 498.
        assertEquals("498", editFood.findViewById<TextView>(R.id.calories).text.toString())
        editFood.findViewById<Button>(R.id.saveButton).performClick()
        AppRun.followUntil(editFood, most) { editFood.isFinishing }
        // The diary is resumed by hand after the edit screen finishes, then waited on until its
        // total shows 498.
        Screens.fragments<FoodDiaryFragment>(diary).first().onResume()
        AppRun.followUntil(diary, most) { total.text.contains("498") }
        assertTrue(ScreenDump.texts(diary).toString(), total.text.contains("498"))

        // the recent foods list shows it with the calories of one serving
        diary.startActivity(SearchFoodActivity.getIntent(diary, MealType.LUNCH))
        // The as? casts let this run on any activity the wait passes it. Anything other than a
        // search screen with a laid-out recent tab gives an empty list, so the wait ends only when
        // the recent tab has food rows.
        val recent = { search: Activity -> (search as? FragmentActivity)?.let { Screens.fragments<RecentSearchFoodListFragment>(it).firstOrNull { f -> f.view != null } }
            ?.let { (it.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as SearchFoodAdapter).items.mapNotNull { item -> item.foodEntry } }.orEmpty() }
        val search = AppRun.followUntil(diary, most) { recent(it).isNotEmpty() }
        // The recent list keeps one serving's calories, 166.0, not the 498 that was logged.
        assertEquals(listOf("Oatmeal, cooked" to 166.0), recent(search).map { it.foodName to it.calories })
    }

    /**
     * A null at any step, as on a screen without the diary list, gives an empty list; the cast
     * assumes every diary item is a FoodItemViewModel.
     */
    private fun logged(diary: Activity) = (diary.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as? FoodDiaryExpandableListAdapter)
        ?.groups?.flatMap { it.items }?.map { (it as FoodItemViewModel).foodEntity }.orEmpty()
}
