package com.cyvarel.ngbt.android.app.diary

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.diary.food.FoodDiaryFragment
import com.cyvarel.ngbt.android.app.diary.food.adapter.FoodDiaryExpandableListAdapter
import com.cyvarel.ngbt.android.app.diary.food.model.FoodItemViewModel
import com.cyvarel.ngbt.android.app.diary.tab.FoodDiaryActivity
import com.cyvarel.ngbt.android.app.enums.MealType
import com.cyvarel.ngbt.android.app.start.AppRun
import com.cyvarel.ngbt.android.app.start.SavedLogin
import com.cyvarel.ngbt.android.app.start.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.backend.StandInServer
import java.util.Calendar

/** A fluid logged from the diary reaches the backend and the day's total, not the day before; deleting it empties the total. */
@RunWith(RobolectricTestRunner::class)
// a phone-sized screen: the diary shows every meal group and hydration at once
@Config(qualifiers = "w360dp-h640dp")
class FoodDiaryTest {
    /**
     * JUnit makes a new instance for each test, so each test starts its own server on the same
     * fixed port; stopping it after each test frees that port for the next one.
     */
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)

    @After
    fun stopServer() = server.stop()

    @Test
    fun `log and delete a fluid in the day's diary`() {
        SavedLogin.save()
        val app = RuntimeEnvironment.getApplication()
        Screens.navigator().navigateToMyFoodDiary(app, Calendar.getInstance())
        // A non-empty fluid total marks the diary as loaded, and the activity found here is the
        // one every later wait starts from.
        val diary = AppRun.followUntil(null) { it is FragmentActivity && it.findViewById<TextView>(R.id.totalFluid)?.text?.isNotEmpty() == true } as FragmentActivity
        val diaryFragment = Screens.fragments<FoodDiaryFragment>(diary).first()
        val total = diary.findViewById<TextView>(R.id.totalFluid)

        diaryFragment.onAddFoodClick(MealType.HYDRATION)
        // The diary opens the hydration screen, not the test, so the screen is found as whichever
        // activity shows the water field.
        val hydration = AppRun.followUntil(diary) { it.findViewById<EditText>(R.id.waterConsumerEdit) != null }
        hydration.findViewById<EditText>(R.id.waterConsumerEdit).setText("500")
        hydration.findViewById<Button>(R.id.saveButton).performClick()
        // Saving finishes the hydration screen, and only after that is the diary resumed by hand,
        // as returning to it would do.
        AppRun.followUntil(hydration) { hydration.isFinishing }
        diaryFragment.onResume()
        AppRun.followUntil(diary) { total.text.contains("500") }
        assertTrue(total.text.toString(), total.text.contains("500"))
        // every meal group and hydration is laid out, each with its total beside its name
        val groups = Screens.rows(diaryFragment).filter { it.findViewById<View>(R.id.mealType) != null }
        // The + 1 is the hydration group, laid out beside the food meal types.
        assertEquals(MealType.getFoodMealTypes().size + 1, groups.size)
        assertTrue(groups.all { it.findViewById<View>(R.id.totalCalories).width > 0 })
        diaryFragment.requireView().findViewById<Button>(R.id.periodLeftButton).performClick()
        AppRun.followUntil(diary) { !total.text.contains("500") }
        assertEquals(false, total.text.contains("500"))
        diaryFragment.requireView().findViewById<Button>(R.id.periodRightButton).performClick()
        AppRun.followUntil(diary) { total.text.contains("500") }
        assertTrue(total.text.toString(), total.text.contains("500"))

        val adapter = diary.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView).adapter as FoodDiaryExpandableListAdapter
        val fluid = adapter.groups.flatMap { it.items }.map { (it as FoodItemViewModel).foodEntity }.single { it.isHydration }
        diaryFragment.onDeleteItemClick(fluid)
        // Deleting asks first; confirm taps yes on the dialog that the diary fragment hosts.
        DiarySteps.confirm(diary, diaryFragment)
        AppRun.followUntil(diary) { !total.text.contains("500") }
        assertEquals(false, total.text.contains("500"))
    }

    @Test
    fun `the day picked in the diary stays when the screen is recreated`() {
        SavedLogin.save()
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(FoodDiaryActivity::class.java, FoodDiaryActivity.getIntent(app, Calendar.getInstance())).setup()
        // These are lambdas, not values, because recreating the activity replaces its fragments
        // and views, so each call looks them up again in screen.get(); a fragment counts only once
        // its period text is filled.
        val diary = { Screens.fragments<FoodDiaryFragment>(screen.get()).firstOrNull { it.view?.findViewById<TextView>(R.id.periodText)?.text?.isNotEmpty() == true } }
        val day = { diary()?.requireView()?.findViewById<TextView>(R.id.periodText)?.text?.toString() }
        AppRun.followUntil(screen.get()) { diary() != null }
        val today = day()
        diary()!!.requireView().findViewById<Button>(R.id.periodLeftButton).performClick()
        // This is read right after the tap with no wait, so the period text must change within the
        // click itself.
        val picked = day()
        assertTrue("$today $picked", picked != today)

        // recreate destroys the activity and rebuilds it from saved state, and screen.get() then
        // returns the new instance.
        screen.recreate()
        AppRun.followUntil(screen.get()) { day() == picked }
        assertEquals(picked, day())
    }
}
