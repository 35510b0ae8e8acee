/*
 * Runs recipe 301 through two paths. In the first, the recipe is opened, tracked through a
 * confirmation and the add-food screen, and then found in the food diary. In the second, the
 * recipe screen is recreated and its content must still be there. Each wait uses followUntil with
 * a screen to start from and DiarySteps.most as its second argument. ScreenDump texts are passed
 * as assertion messages, so a failure shows what was on screen.
 */
package com.cyvarel.ngbt.android.app.recipe

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.diary.DiarySteps
import com.cyvarel.ngbt.android.app.diary.DiarySteps.most
import com.cyvarel.ngbt.android.app.diary.detail.food.FoodDetailsActivity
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.StandInServer
import java.util.Calendar

/** A recipe opens with its content and goes into the diary through the add-food screen. */
@RunWith(RobolectricTestRunner::class)
class RecipeTest {
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)

    @After
    fun stopServer() = server.stop()

    @Test
    fun `view a recipe and add it to the diary`() {
        SavedLogin.save()
        Screens.navigator().navigateToRecipe(RuntimeEnvironment.getApplication(), 301)
        // The wait is for the name text to be non-empty, not just for the activity, because the
        // content is filled in after the screen opens.
        val recipe = AppRun.followUntil(null, most) { it is RecipeActivity && it.findViewById<TextView>(R.id.recipeNameText)?.text?.isNotEmpty() == true } as FragmentActivity
        assertEquals(ScreenDump.texts(recipe).toString(), "Berry overnight oats", recipe.findViewById<TextView>(R.id.recipeNameText).text.toString())
        // A text from the recipe's content rather than its header, which shows the body has loaded
        // as well as the name.
        assertTrue(ScreenDump.texts(recipe).toString(), ScreenDump.texts(recipe).any { it.contains("Chill overnight.") })

        assertEquals(recipe.getString(R.string.media_track_recipe), recipe.findViewById<TextView>(R.id.trackButton).text.toString())
        recipe.findViewById<TextView>(R.id.trackButton).performClick()
        // The track tap leads to a confirmation step that DiarySteps.confirm handles with the
        // recipe's fragment, and it has to be passed before the add-food screen appears.
        DiarySteps.confirm(recipe, Screens.fragments<RecipeFragment>(recipe).first())
        val addFood = AppRun.followUntil(recipe, most) { it is FoodDetailsActivity && ScreenDump.texts(it).any { text -> text.contains("Berry overnight oats") } }
        addFood.findViewById<Button>(R.id.addFoodButton).performClick()
        // Adding the food finishes the add-food screen; the test waits for that before opening the
        // diary.
        AppRun.followUntil(addFood, most) { addFood.isFinishing }

        // The diary opens for the current date from Calendar.getInstance(), the day the food was
        // just added to.
        Screens.navigator().navigateToMyFoodDiary(recipe, Calendar.getInstance())
        val diary = AppRun.followUntil(recipe, most) { it is FoodDiaryActivity && ScreenDump.texts(it).any { text -> text.contains("Berry overnight oats") } }
        assertTrue(ScreenDump.texts(diary).toString(), ScreenDump.texts(diary).any { it.contains("Berry overnight oats") })
    }

    @Test
    fun `a recipe keeps its content when the screen turns`() {
        SavedLogin.save()
        // The screen is built with Robolectric so the test holds the controller, which it needs in
        // order to call recreate.
        val screen = Robolectric.buildActivity(RecipeActivity::class.java, RecipeActivity.getIntent(RuntimeEnvironment.getApplication(), 301)).setup()
        AppRun.followUntil(screen.get(), most) { screen.get().findViewById<TextView>(R.id.recipeNameText)?.text?.isNotEmpty() == true }
        // recreate replaces the activity with a new instance, and that new instance must load and
        // show the content again.
        val turned = screen.recreate().get()
        AppRun.followUntil(turned, most) { turned.findViewById<TextView>(R.id.recipeNameText)?.text?.isNotEmpty() == true }
        // The content layout must be visible, not just the name text filled in.
        assertEquals(View.VISIBLE, turned.findViewById<View>(R.id.recipeViewLayout).visibility)
        assertEquals("Berry overnight oats", turned.findViewById<TextView>(R.id.recipeNameText).text.toString())
    }
}
