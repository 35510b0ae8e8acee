package com.cyvarel.ngbt.android.app.diary.search

import android.content.Intent
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.diary.search.adapter.SearchFoodAdapter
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
import standin.backend.StandInServer
import java.time.Duration

/** J25 and J29: a catalogue search finds a food, favouriting it puts it on the favourites tab, unfavouriting takes it off. */
@RunWith(RobolectricTestRunner::class)
class SearchFoodTest {
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)

    @After
    fun stopServer() = server.stop()

    @Test
    fun `find a food in the catalogue and favourite it`() {
        SavedLogin.save()
        val app = RuntimeEnvironment.getApplication()
        app.startActivity(SearchFoodActivity.getIntent(app, MealType.LUNCH).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        val search = AppRun.follow(null, Duration.ofSeconds(2)) as FragmentActivity
        search.findViewById<AutocompleteSearchBarView>(R.id.searchBar).setText("Ban")
        AppRun.follow(search, Duration.ofSeconds(3))
        val recent = Screens.fragments<RecentSearchFoodListFragment>(search).first()
        recent.onSearchInCatalogClick("Ban")
        AppRun.follow(search, Duration.ofSeconds(2))
        val banana = foods(recent).singleOrNull { it.foodEntry?.foodName == "Banana" } ?: throw AssertionError("catalogue: " + foods(recent).map { it.type })

        recent.onFavoriteClick(true, banana)
        AppRun.follow(search, Duration.ofSeconds(1))
        search.findViewById<ViewPager>(R.id.slidingViewPager).currentItem = 3
        AppRun.follow(search, Duration.ofSeconds(2))
        val favorites = Screens.fragments<FavoriteSearchFoodListFragment>(search).first()
        val favorite = foods(favorites).singleOrNull { it.foodEntry != null } ?: throw AssertionError("favourites: " + foods(favorites).map { it.type })
        assertEquals("Banana", favorite.foodEntry?.foodName)

        favorites.onFavoriteClick(false, favorite)
        AppRun.follow(search, Duration.ofMillis(500))
        favorites.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
            .requireView().findViewById<Button>(R.id.positiveButton).performClick()
        AppRun.follow(search, Duration.ofSeconds(1))
        favorites.loadData(false)
        AppRun.follow(search, Duration.ofSeconds(2))
        assertTrue(foods(favorites).none { it.foodEntry != null })
    }

    private fun foods(list: BaseSearchFoodListFragment<*, *>) =
        (list.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as SearchFoodAdapter).items
}
