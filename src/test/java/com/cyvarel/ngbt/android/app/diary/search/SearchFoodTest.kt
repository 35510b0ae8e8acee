/*
 * Searches the catalogue for "Ban" from the recent tab and favourites the Banana it finds. It
 * checks that Banana is alone on the favourites tab, unfavourites it through the confirm dialog,
 * then finds it again and favourites it from its add-food screen's menu. It also checks that each
 * of the five tab labels fits on one line within the tab bar. Every favourite change goes through
 * the favourite helper, which waits for the toast the app shows in reply. Lists are reloaded with
 * loadData and read through the foods helper, where food rows carry a foodEntry and other rows
 * only a type.
 */
package com.cyvarel.ngbt.android.app.diary.search

import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.diary.DiarySteps
import com.cyvarel.ngbt.android.app.diary.DiarySteps.most
import com.cyvarel.ngbt.android.app.diary.addfood.AddFoodFragment
import com.cyvarel.ngbt.android.app.diary.detail.food.FoodDetailsActivity
import com.cyvarel.ngbt.android.app.diary.search.adapter.SearchFoodAdapter
import com.cyvarel.ngbt.android.app.diary.search.adapter.model.FoodItemType
import com.cyvarel.ngbt.android.app.diary.search.tabs.BaseSearchFoodListFragment
import com.cyvarel.ngbt.android.app.diary.search.tabs.favorite.FavoriteSearchFoodListFragment
import com.cyvarel.ngbt.android.app.diary.search.tabs.recent.RecentSearchFoodListFragment
import com.cyvarel.ngbt.android.app.enums.MealType
import com.cyvarel.ngbt.android.app.start.AppRun
import com.cyvarel.ngbt.android.app.start.SavedLogin
import com.cyvarel.ngbt.android.app.start.Screens
import com.cyvarel.ngbt.android.app.view.search.AutocompleteSearchBarView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import standin.backend.StandInServer
import java.time.Duration

/** A catalogue search finds a food, favouriting it (in the list or on its add-food screen) puts it on the favourites tab, unfavouriting takes it off. */
@RunWith(RobolectricTestRunner::class)
class SearchFoodTest {
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)

    @After
    fun stopServer() = server.stop()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn, so a label too wide for its tab wraps
    fun `find a food in the catalogue and favourite it`() {
        SavedLogin.save()
        val app = RuntimeEnvironment.getApplication()
        // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK.
        app.startActivity(SearchFoodActivity.getIntent(app, MealType.LUNCH).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        val search = AppRun.follow(null, Duration.ofMillis(250)) as FragmentActivity
        AppRun.followUntil(search, most) { Screens.fragments<RecentSearchFoodListFragment>(search).any { it.view != null } }
        val recent = Screens.fragments<RecentSearchFoodListFragment>(search).first()
        // the five tabs fit the screen's width, each label on one line
        val tabs = search.findViewById<ViewGroup>(R.id.slidingTabLayout)
        // The tab layout's first child is the strip holding one text view per tab.
        val strip = tabs.getChildAt(0) as ViewGroup
        val labels = (0 until strip.childCount).map { strip.getChildAt(it) as TextView }
        // Under the native graphics mode, line counts come from measured text, so a label too wide
        // for its tab reports two lines. The last label's right edge falling within the bar means
        // no tab runs off the screen.
        assertTrue(labels.map { it.lineCount }.toString(), labels.all { it.lineCount == 1 } && labels.last().right <= tabs.width)
        search.findViewById<AutocompleteSearchBarView>(R.id.searchBar).setText("Ban")
        // Typing produces a row offering a catalogue search for the text, and that row's
        // searchQuery is passed to the click handler.
        AppRun.followUntil(search, most) { foods(recent).any { it.type == FoodItemType.SEARCH_IN_CATALOG } }
        recent.onSearchInCatalogClick(foods(recent).first { it.type == FoodItemType.SEARCH_IN_CATALOG }.searchQuery!!)
        AppRun.followUntil(search, most) { foods(recent).any { it.foodEntry?.foodName == "Banana" } }
        // On failure, the message lists the row types shown.
        val banana = foods(recent).singleOrNull { it.foodEntry?.foodName == "Banana" } ?: throw AssertionError("catalogue: " + foods(recent).map { it.type })

        favourite(search) { recent.onFavoriteClick(true, banana) }
        // Page index 3 is the favourites tab.
        search.findViewById<ViewPager>(R.id.slidingViewPager).currentItem = 3
        AppRun.followUntil(search, most) { Screens.fragments<FavoriteSearchFoodListFragment>(search).any { it.view != null && foods(it).isNotEmpty() } }
        val favorites = Screens.fragments<FavoriteSearchFoodListFragment>(search).first()
        // The only food row there must be Banana.
        val favorite = foods(favorites).singleOrNull { it.foodEntry != null } ?: throw AssertionError("favourites: " + foods(favorites).map { it.type })
        assertEquals("Banana", favorite.foodEntry?.foodName)

        // Unfavouriting asks first, and the confirm tap inside the helper is what the toast
        // answers.
        favorites.onFavoriteClick(false, favorite)
        favourite(search) { DiarySteps.confirm(search, favorites) }
        // The list is reloaded by hand, then waited on until it has rows again.
        favorites.loadData(false)
        AppRun.followUntil(search, most) { foods(favorites).isNotEmpty() }
        assertTrue(foods(favorites).map { it.type }.toString(), foods(favorites).none { it.foodEntry != null })

        // found again, its add-food screen's menu favourites it
        recent.onSearchInCatalogClick("Ban")
        // !== waits for a new Banana row rather than the one kept from the first search, which
        // shows the list has been rebuilt.
        AppRun.followUntil(search, most) { foods(recent).any { it.foodEntry?.foodName == "Banana" && it !== banana } }
        recent.onItemClick(foods(recent).single { it.foodEntry?.foodName == "Banana" })
        // The add-food screen counts as ready once its fragment has loaded.
        val addFood = AppRun.followUntil(search, most) { it is FoodDetailsActivity && Screens.fragments<AddFoodFragment>(it).any { f -> Screens.loaded(f) } }
        favourite(addFood as FragmentActivity) { shadowOf(addFood).clickMenuItem(R.id.favorite) }
        // This is the latest toast, the one the helper waited for.
        assertEquals(addFood.getString(R.string.food_added_to_favorites), ShadowToast.getTextOfLatestToast())
        // Closing the add-food screen returns to the search screen, whose favourites are then
        // reloaded.
        addFood.finish()
        favorites.loadData(false)
        AppRun.followUntil(search, most) { foods(favorites).any { it.foodEntry?.foodName == "Banana" } }
        // Exactly Banana and nothing else is expected, which shows the earlier unfavourite took
        // effect.
        assertEquals(listOf("Banana"), foods(favorites).mapNotNull { it.foodEntry?.foodName })
    }

    /** Taps a favourite control and waits for the app's answer to it (its toast). */
    private fun favourite(search: FragmentActivity, tap: () -> Unit) {
        // Counting toasts before the tap means an earlier toast cannot end the wait.
        val shown = ShadowToast.shownToastCount()
        tap()
        AppRun.followUntil(search, most) { ShadowToast.shownToastCount() > shown }
    }

    /**
     * Returns the items of any search tab's list, including rows without a foodEntry.
     */
    private fun foods(list: BaseSearchFoodListFragment<*, *>) =
        (list.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as SearchFoodAdapter).items
}
