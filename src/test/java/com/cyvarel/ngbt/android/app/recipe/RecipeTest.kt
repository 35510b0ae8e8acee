package com.cyvarel.ngbt.android.app.recipe

import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.cyvarel.ngbt.android.app.R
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
import java.util.Calendar

/** J33: a recipe opens with its content and goes into the diary through the add-food screen. */
@RunWith(RobolectricTestRunner::class)
class RecipeTest {
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)

    @After
    fun stopServer() = server.stop()

    @Test
    fun `view a recipe and add it to the diary`() {
        SavedLogin.save()
        Screens.navigator().navigateToRecipe(RuntimeEnvironment.getApplication(), 301)
        val recipe = AppRun.follow(null, Duration.ofSeconds(2)) as FragmentActivity
        assertEquals(recipe.javaClass.name + ScreenDump.texts(recipe), "Berry overnight oats", recipe.findViewById<TextView>(R.id.recipeNameText).text.toString())
        assertTrue(ScreenDump.texts(recipe).toString(), ScreenDump.texts(recipe).any { it.contains("Chill overnight.") })

        recipe.findViewById<TextView>(R.id.trackButton).performClick()
        AppRun.follow(recipe, Duration.ofMillis(500))
        Screens.fragments<RecipeFragment>(recipe).first().childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
            .requireView().findViewById<Button>(R.id.positiveButton).performClick()
        val addFood = AppRun.follow(recipe, Duration.ofSeconds(2))
        addFood.findViewById<Button>(R.id.addFoodButton).performClick()
        AppRun.follow(addFood, Duration.ofSeconds(2))

        Screens.navigator().navigateToMyFoodDiary(recipe, Calendar.getInstance())
        val diary = AppRun.follow(recipe, Duration.ofSeconds(2))
        assertTrue(ScreenDump.texts(diary).toString(), ScreenDump.texts(diary).any { it.contains("Berry overnight oats") })
    }
}
