/*
 * Shows a tiled menu of media categories inside a media library parent and opens the list screen
 * for the chosen tile. Clicks go to the presenter, which calls back into tileNavigate with the
 * tile content and a close-current flag. That method builds the arguments and asks the parent view
 * to show the list fragment supplied by the subclass. On each resume it refreshes the toolbar
 * title and search visibility, refreshes the appointments counter for one white-label build, and
 * consumes a pending tags argument by opening the ALL tile once.
 */
package com.cyvarel.ngbt.android.app.library.category.base

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.cyvarel.ngbt.android.app.base.menu.TiledMenuFragment
import com.cyvarel.ngbt.android.app.library.MediaLibraryActivity
import com.cyvarel.ngbt.android.app.library.MediaLibraryParentView
import com.cyvarel.ngbt.android.app.library.SearchView
import com.cyvarel.ngbt.android.app.library.category.adapter.CategoryTileAdapter
import com.cyvarel.ngbt.android.app.library.category.appointments.AppointmentsCategoryFragment
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.media.MediaType
import com.cyvarel.ngbt.android.app.tiles.content.model.CategoryTileContent
import com.cyvarel.ngbt.android.app.tiles.model.item.CategoryTileItem
import com.cyvarel.ngbt.android.app.utils.FragmentUtils
import com.cyvarel.ngbt.android.app.utils.WhiteLabelUtils

abstract class BaseCategoryFragment<P : BaseCategoryPresenter> : TiledMenuFragment<CategoryTileItem, BaseCategoryView, P>(),
        BaseCategoryView, SearchView {
    abstract fun getMediaListFragmentClass(tileKey: String): Class<out Fragment>

    protected open val isSearchAvailable: Boolean = true

    private var isReloadDataAfterOnResume = false
    override fun isReloadDataAfterOnResume(): Boolean =
            isReloadDataAfterOnResume

    private var parentView: MediaLibraryParentView? = null

    override fun createAdapter() = CategoryTileAdapter(tileTheme, presenter)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The parent is looked up here, after the view exists; if the parent fragment is not a
        // MediaLibraryParentView, every later call that shows a fragment or sets search visibility
        // does nothing.
        parentView = parentFragment as? MediaLibraryParentView
        presenter.loadData(false)
    }

    override fun onResume() {
        super.onResume()

        updateToolbarTitle()
        parentView?.setSearchFieldVisibility(isSearchAvailable)

        if (WhiteLabelUtils.isFFC()) {
            presenter.getAppointmentsCount()
        }

        arguments?.let {
            if (it.getSerializable("MEDIA_TAGS_ENTITY_EXTRA_KEY") != null) {
                val genericTagTile = "ALL"
                // The click runs synchronously through presenter.onTileClick into tileNavigate,
                // which still reads the tags from the arguments, so the removal must come after
                // it; removing the key makes the ALL tile open once rather than on every resume.
                presenter.onTileClick(genericTagTile)

                val arguments = arguments
                if (arguments != null) {
                    arguments.remove("MEDIA_TAGS_ENTITY_EXTRA_KEY")
                }
            }
        }
    }

    private fun updateToolbarTitle() {
        val titleRes = getToolbarTitleRes()
        if (titleRes != 0) {
            (activity as? MediaLibraryActivity)?.updateToolbarTitle(titleRes)
        }
    }

    override fun tileNavigate(tileKey: String, navigator: Navigator, vararg args: Any?) {
        // Positions match the presenter's call: index 0 is the tile content and index 1 is the
        // close-current flag, which defaults to false. If the content is missing or is not a
        // CategoryTileContent, nothing is shown.
        val content = args.getOrNull(0) as? CategoryTileContent
        val needCloseCurrent = args.getOrNull(1) as? Boolean ?: false

        content?.let {
            val fragmentClass = getMediaListFragmentClass(tileKey)
            // The tags entry is null unless the tags argument is still present, which is the case
            // during the ALL click made in onResume.
            val fragmentArguments = bundleOf("MEDIA_CATEGORY_EXTRA" to it,
                    "MEDIA_TYPE_EXTRA_KEY" to mediaType, "MEDIA_TAGS_ENTITY_EXTRA_KEY" to arguments?.getSerializable("MEDIA_TAGS_ENTITY_EXTRA_KEY"))

            parentView?.showMediaFragment(fragmentClass, fragmentArguments, needCloseCurrent)
        }
    }

    override fun performSearch(query: String) {
        if (query.isNotEmpty()) {

            // Any non-empty query opens the first visible tile key; the query text itself is not
            // passed on here. first() throws if getTileKeys returns an empty list.
            presenter.onTileClick(presenter.getTileKeys().first())
        }
    }

    /**
     * Yields 0 when no media type argument is set, and updateToolbarTitle treats 0 as no title
     * change.
     */
    protected open fun getToolbarTitleRes() = mediaType?.uiNameRes ?: 0

    /**
     * Writes the count onto the MY_APPOINTMENTS tile; the cast relies on the adapter being the
     * CategoryTileAdapter built by createAdapter.
     */
    override fun updateAppointmentsCounter(value: Int) {
        (adapter as CategoryTileAdapter).apply { updateCounter("MY_APPOINTMENTS", value) }
    }

    /**
     * Unlike tileNavigate, this opens AppointmentsCategoryFragment with media type MY_APPOINTMENTS
     * and does not close the current screen.
     */
    override fun openAppointmentsCategories(content: CategoryTileContent) {
        val fragmentArguments = bundleOf("MEDIA_CATEGORY_EXTRA" to content,
                "MEDIA_TYPE_EXTRA_KEY" to MediaType.MY_APPOINTMENTS)

        parentView?.showMediaFragment(AppointmentsCategoryFragment::class.java, fragmentArguments, false)
    }

    private val mediaType: MediaType?
        get() = FragmentUtils.getSerializableArg(this, "MEDIA_TYPE_EXTRA_KEY") as MediaType?

    companion object {
        private const val CONTENT_ARGUMENT_INDEX: Int = 0
        private const val POP_CURRENT_FROM_STACK_ARGUMENT_INDEX: Int = 1
    }
}
