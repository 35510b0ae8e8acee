/*
 * Shows one media library category, chosen by the MediaType in its arguments, inside a child
 * container and routes search, menu, download and result events to the child. onCreate must read
 * mediaType before onViewCreated and onPrepareOptionsMenu use it. onViewCreated places the first
 * child and wires the search bar. The presenter then calls showMediaFragment and
 * setSearchFieldVisibility to swap children and toggle search. Search text is posted as a sticky
 * SearchQueryEvent and also sent to the first SearchView child. Download callbacks from the
 * activity go to the first DownloadView child. Activity results go to every child.
 */
package com.cyvarel.ngbt.android.app.library

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseMvpFragment
import com.cyvarel.ngbt.android.app.dialog.glossary.GlossaryIconDialog
import com.cyvarel.ngbt.android.app.events.media.SearchQueryEvent
import com.cyvarel.ngbt.android.app.extensions.replaceFragment
import com.cyvarel.ngbt.android.app.library.category.appointments.AppointmentsCategoryFragment
import com.cyvarel.ngbt.android.app.library.category.fertilligence.FertilligenceCategoryFragment
import com.cyvarel.ngbt.android.app.library.category.fitness.FitnessCategoryFragment
import com.cyvarel.ngbt.android.app.library.category.lifestyle.LifestyleCategoryFragment
import com.cyvarel.ngbt.android.app.library.category.nutrition.NutritionCategoryFragment
import com.cyvarel.ngbt.android.app.library.category.procedureinfo.ProcedureInfoCategoryFragment
import com.cyvarel.ngbt.android.app.library.category.recipes.RecipesCategoryFragment
import com.cyvarel.ngbt.android.app.library.list.MealPlansListFragment
import com.cyvarel.ngbt.android.app.network.entity.media.MediaType
import com.cyvarel.ngbt.android.app.utils.FragmentUtils
import com.cyvarel.ngbt.android.app.utils.MediaLibraryUtils
import com.cyvarel.ngbt.android.app.utils.provider.VisualTagProvider
import de.greenrobot.event.EventBus
import kotlinx.android.synthetic.main.fragment_media_library.*
import java.io.File
import javax.inject.Inject

class MediaLibraryParentFragment : BaseMvpFragment<MediaLibraryParentView, MediaLibraryParentPresenter>(), MediaLibraryParentView, DownloadView {

    @Inject
    lateinit var visualTagProvider: VisualTagProvider

    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mediaType: MediaType

    override fun getLayoutRes(): Int = R.layout.fragment_media_library

    override fun createPresenter(): MediaLibraryParentPresenter = VhpApplication.getAppComponents().mediaLibraryParentPresenter()

    override fun injectDependencies() {
        VhpApplication.getAppComponents().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onPrepareOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu(true)
        // A missing or null argument fails fast here rather than later in
        // getInitialFragmentClassByType.
        mediaType = (FragmentUtils.getSerializableArg(this, "MEDIA_TYPE_EXTRA_KEY") as MediaType?)
            ?: throw IllegalArgumentException("Missed MediaType Argument")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initChildFragment()
        initSearchField()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs when the view is torn down, the counterpart to the sticky SearchQueryEvent posted
        // in performSearch.
        MediaLibraryUtils.clearAllStickyMediaEvents()
    }

    private fun initChildFragment() {
        val fragmentClass = getInitialFragmentClassByType()
        // The fragment's own arguments are passed unchanged, so the child sees the same MEDIA_TYPE
        // and tags extras.
        val fragment = FragmentUtils.instantiate<Fragment>(this, fragmentClass, arguments)
        replaceFragment(containerId = R.id.mediaListContainer,
            fragment = fragment)

    }

    /**
     * As a when expression over the enum it must be exhaustive, so a new MediaType needs a branch
     * here. UNDEFINED throws. For example, SLEEP and WEIGHT both map to
     * FertilligenceCategoryFragment.
     */
    private fun getInitialFragmentClassByType(): Class<out Fragment> = when (mediaType) {
        MediaType.UNDEFINED -> throw IllegalStateException("MediaType is Undefined!")
        MediaType.NUTRITION -> NutritionCategoryFragment::class.java
        MediaType.FITNESS -> FitnessCategoryFragment::class.java
        MediaType.RECIPES -> RecipesCategoryFragment::class.java
        MediaType.MY_APPOINTMENTS -> AppointmentsCategoryFragment::class.java
        MediaType.LIFESTYLE -> LifestyleCategoryFragment::class.java
        MediaType.MEAL_PLANS -> MealPlansListFragment::class.java
        MediaType.PROCEDURE_INFO -> ProcedureInfoCategoryFragment::class.java
        MediaType.REPRODUCTIVE_HEALTH,
        MediaType.ENVIRONMENT,
        MediaType.HYDRATION,
        MediaType.OVULATION,
        MediaType.PARTNER_CONNECTION,
        MediaType.SLEEP,
        MediaType.SUPPLEMENT,
        MediaType.WEIGHT -> FertilligenceCategoryFragment::class.java
    }

    private fun initSearchField() {
        // Every text change from the search bar is routed through performSearch, which drops
        // repeats.
        searchBar.searchTextChangeListener = { query -> performSearch(query) }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The Recipes library shows help in place of returnToHome. Every other type does the
        // reverse. The safe calls allow a menu without either item.
        val isRecipesLib = mediaType == MediaType.RECIPES
        menu.findItem(R.id.help)?.isVisible = isRecipesLib
        menu.findItem(R.id.returnToHome)?.isVisible = !isRecipesLib
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Only help is handled here; returnToHome and other items fall through to the base
            // class.
            R.id.help -> {
                showGlossaryIconDialog()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun setSearchFieldVisibility(isVisible: Boolean) {
        // isGone uses GONE, so the hidden bar also takes no layout space.
        searchBar.isGone = !isVisible
    }

    override fun showMediaFragment(fragmentClass: Class<out Fragment>, args: Bundle, needPopCurrentFragmentFromStack: Boolean) {
        // Case trace: with 0 entries and needPop=true the child replaces in place without a back
        // stack entry. With 0 entries and needPop=false it is added to the back stack. With 1+
        // entries it is always added.
        val shouldAddFragmentToBackStack = childFragmentManager.backStackEntryCount > 0 || !needPopCurrentFragmentFromStack

        // Popping first makes the new child replace the current entry, so the stack depth stays at
        // 1 instead of growing to 2.
        if (childFragmentManager.backStackEntryCount > 0 && needPopCurrentFragmentFromStack) {
            childFragmentManager.popBackStack()
        }
        val fragment = FragmentUtils.instantiate<Fragment>(this, fragmentClass, args)
        replaceFragment(containerId = R.id.mediaListContainer,
            fragment = fragment,
            addToBackStack = shouldAddFragmentToBackStack)
    }

    override fun onDownloadCompleted(downloadedFile: File) {
        // The download event reaches only the first DownloadView child; with none attached it is
        // dropped.
        childFragmentManager.fragments.filterIsInstance<DownloadView>().firstOrNull()
            ?.onDownloadCompleted(downloadedFile)
    }

    override fun onDownloadFailed() {
        childFragmentManager.fragments.filterIsInstance<DownloadView>().firstOrNull()
            ?.onDownloadFailed()
    }

    override fun onDownloadCanceled() {
        childFragmentManager.fragments.filterIsInstance<DownloadView>().firstOrNull()
            ?.onDownloadCanceled()
    }

    /**
     * Forward onActivityResult to children
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every child receives the result, whatever the requestCode, and each must ignore codes it
        // did not start.
        childFragmentManager.fragments.forEach { fragment ->
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun performSearch(query: String) {
        // A query equal to the stored one is ignored, so the same text is not posted or searched
        // twice.
        if (query != MediaLibraryUtils.getSearchQueryEvent()) {
            // Posted as sticky so a child created later can still read the latest query.
            EventBus.getDefault().postSticky(SearchQueryEvent(query))
            // Guards the childFragmentManager access when this fragment is no longer attached; the
            // sticky event above is still posted.
            if (isAdded) {
                childFragmentManager.fragments.filterIsInstance<SearchView>().firstOrNull()
                    ?.performSearch(query)
            }
        }
    }

    private fun showGlossaryIconDialog() {
        // The provided tags are copied into a new ArrayList before being handed to the dialog.
        val list = ArrayList(visualTagProvider.provideTags())
        GlossaryIconDialog.newInstance(R.string.glossary_icon_dialog_title, list).apply {
            // The dialog is shown through the child fragment manager with no tag.
            show(childFragmentManager, null)
        }

    }
}
