/*
 * Opens the food search on its custom tab and creates a custom food through its form and a
 * follow-up dialog. It checks that the food is listed on that tab, then deletes it through the
 * confirm dialog. The custom list mixes food rows with other rows, so food rows are told apart by
 * a non-null foodEntry. After each change the test reloads the list with loadData and waits for
 * the rows it expects.
 */
package com.cyvarel.ngbt.android.app.diary.search

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.diary.DiarySteps
import com.cyvarel.ngbt.android.app.diary.DiarySteps.most
import com.cyvarel.ngbt.android.app.diary.custom.create.CreateCustomFoodFragment
import com.cyvarel.ngbt.android.app.diary.search.adapter.SearchFoodAdapter
import com.cyvarel.ngbt.android.app.diary.search.tabs.custom.CustomSearchFoodListFragment
import com.cyvarel.ngbt.android.app.enums.MealType
import com.cyvarel.ngbt.android.app.start.AppRun
import com.cyvarel.ngbt.android.app.start.SavedLogin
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

/** A custom food is created from the custom tab, listed there, and deleted. */
@RunWith(RobolectricTestRunner::class)
class CustomFoodTest {
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)

    @After
    fun stopServer() = server.stop()

    @Test
    fun `create a custom food, then delete it`() {
        SavedLogin.save()
        val app = RuntimeEnvironment.getApplication()
        // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK.
        app.startActivity(SearchFoodActivity.getIntent(app, MealType.DINNER).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        val search = AppRun.follow(null, Duration.ofMillis(250)) as FragmentActivity
        // Page index 4 is the fifth tab, the custom one.
        search.findViewById<ViewPager>(R.id.slidingViewPager).currentItem = 4
        // Waiting for the custom fragment's view ensures the add button used below can be found.
        AppRun.followUntil(search, most) { Screens.fragments<CustomSearchFoodListFragment>(search).any { it.view != null } }
        val addNewCustom = search.findViewById<android.view.View>(R.id.addNewCustom)
        // The button's label is checked against the string resource.
        assertEquals(search.getString(R.string.diary_addNewCustom), addNewCustom.findViewById<TextView>(R.id.actionButtonText).text.toString())
        addNewCustom.performClick()

        // The create screen is whichever activity hosts a laid-out CreateCustomFoodFragment.
        val create = AppRun.followUntil(search, most) { it is FragmentActivity && Screens.fragments<CreateCustomFoodFragment>(it).any { f -> f.view != null } } as FragmentActivity
        assertEquals(create.getString(R.string.nutrient_protein), create.findViewById<android.view.View>(R.id.editProtein).findViewById<TextView>(R.id.nutritionFactTitle).text.toString())
        create.findViewById<EditText>(R.id.editFoodName).setText("Trail mix")
        create.findViewById<EditText>(R.id.editServingSize).setText("1")
        create.findViewById<EditText>(R.id.editCalories).setText("250")
        // Saving the filled form opens a dialog in the form fragment's child fragment manager,
        // which is waited on below.
        create.findViewById<Button>(R.id.saveButton).performClick()
        val form = Screens.fragments<CreateCustomFoodFragment>(create).first()
        AppRun.followUntil(create, most) { form.childFragmentManager.fragments.any { it is DialogFragment && it.view != null } }
        // single() fails unless exactly one dialog is shown.
        val where = form.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        where.requireView().findViewById<ListView>(R.id.list).let { it.performItemClick(it, 0, 0) }
        // Picking the dialog's first choice finishes the create screen.
        AppRun.followUntil(create, most) { create.isFinishing }
        assertTrue(create.isFinishing)

        val custom = Screens.fragments<CustomSearchFoodListFragment>(search).first()
        // The custom tab is reloaded by hand, then waited on until the created food appears.
        custom.loadData(false)
        AppRun.followUntil(search, most) { foods(custom).any { it.foodEntry != null } }
        // The only food row must be the one just created.
        val created = foods(custom).single { it.foodEntry != null }
        assertEquals("Trail mix", created.foodEntry?.foodName)

        custom.onDeleteItemClick(created)
        DiarySteps.confirm(search, custom)
        // Also waiting for the progress indicator to go keeps the reload below from starting while
        // the delete is in progress.
        AppRun.followUntil(search, most) { !Screens.progressShown() && foods(custom).none { it.foodEntry != null } }
        custom.loadData(false)
        // Non-empty means the reload is done, since the list holds other rows even when it has no
        // food.
        AppRun.followUntil(search, most) { foods(custom).isNotEmpty() }
        // On failure, the message lists the row types that are left.
        assertTrue(foods(custom).map { it.type }.toString(), foods(custom).none { it.foodEntry != null })
    }

    private fun foods(list: CustomSearchFoodListFragment) =
        (list.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as SearchFoodAdapter).items
}
