package com.cyvarel.ngbt.android.app.library.filter.selection.base

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ToggleButton
import androidx.annotation.StringRes
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseMvpFragment
import com.cyvarel.ngbt.android.app.base.adapter.selectable.SelectedItemsChangeListener
import com.cyvarel.ngbt.android.app.events.media.filter.BaseMediaFilterEvent
import com.cyvarel.ngbt.android.app.extensions.replaceFragment
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.library.filter.FilterActivity
import com.cyvarel.ngbt.android.app.library.filter.FilterFragmentView
import com.cyvarel.ngbt.android.app.library.filter.list.FilterListFragment
import com.cyvarel.ngbt.android.app.library.filter.list.language.LanguageFilterFragment
import com.cyvarel.ngbt.android.app.library.filter.model.BaseSelectableItem
import com.cyvarel.ngbt.android.app.network.entity.media.MediaType
import com.cyvarel.ngbt.android.app.network.entity.requestModel.media.MediaLibraryRequestData
import com.cyvarel.ngbt.android.app.utils.FragmentUtils
import com.cyvarel.ngbt.android.app.utils.MediaLibraryUtils
import de.greenrobot.event.EventBus

/**
 * The filter panel of one media type: switches and group buttons, each group opening the list of
 * its items below it. The choice is kept in the type's filter event, posted sticky on Apply, where
 * the media lists read it.
 */
abstract class BaseSelectionFilterFragment : BaseMvpFragment<SelectionFilterView, SelectionFilterPresenter>(),
    SelectionFilterView {

    protected abstract val mediaType: MediaType

    /** The library folder the filter is opened from, -1 when none is given. */
    protected var folderId: Int = -1

    private var parentFilterView: FilterFragmentView? = null
    private var groupListFragment: FilterListFragment<*, *, *>? = null
    private lateinit var viewHolder: SelectionFilterViewHolder

    /** The filter state this screen edits. */
    abstract fun getFilterEvent(): BaseMediaFilterEvent

    override val isFilterClear: Boolean
        get() = getFilterEvent().isClear()

    override fun getLayoutRes(): Int = R.layout.fragment_media_filter_selection

    override fun createPresenter(): SelectionFilterPresenter = VhpApplication.appComponents.selectionFilterPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        folderId = FragmentUtils.getIntArg(this, FilterActivity.MEDIA_FOLDER) ?: folderId
    }

    override fun initViewHolder(view: View) {
        viewHolder = SelectionFilterViewHolder(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initLanguageView()
        initClickListeners()
        onFilterChanged()
    }

    override fun onDestroyView() {
        presenter.cancelRequest()
        super.onDestroyView()
    }

    fun setParentFilterView(parentFilterView: FilterFragmentView) {
        this.parentFilterView = parentFilterView
    }

    protected open fun initViews() {
        // Each screen shows its own controls
    }

    /**
     * The language group is offered only to patients who have more than one language.
     */
    protected open fun initLanguageView() {
        if (presenter.hasAdditionalLanguages()) {
            requireView().findViewById<ToggleButton>(R.id.language).visibility = View.VISIBLE
            updateLanguageText(getFilterEvent().languages.size)
        }
    }

    protected open fun initClickListeners() {
        requireView().findViewById<ToggleButton>(R.id.language).setOnSingleClickListener { onLanguageClicked() }
    }

    private fun onLanguageClicked() =
        onGroupClicked(requireView().findViewById(R.id.language), LanguageFilterFragment::class.java, getFilterEvent().getLanguageItems()) {
            getFilterEvent().setLanguagesFromItems(it)
            updateLanguageText(it.size)
            onFilterChanged()
        }

    /**
     * A checked group button opens the group's list under it, showing [items] as selected, and
     * hands every new selection to [onItemsChanged]; unchecking it closes the list.
     */
    protected fun <T : BaseSelectableItem> onGroupClicked(
        button: ToggleButton,
        fragmentClass: Class<out FilterListFragment<*, *, *>>,
        items: List<T>,
        onItemsChanged: (List<T>) -> Unit
    ) {
        if (!button.isChecked) {
            collapseGroup()
            return
        }
        viewHolder.saveInitialConstraintSet()
        viewHolder.hideOtherGroupButtons(button.id)
        viewHolder.expandGroup(button.id)
        val fragment: FilterListFragment<*, *, *> = FragmentUtils.instantiate(this, fragmentClass, arguments)
        fragment.setItems(items)
        fragment.setItemsChangeListener(object : SelectedItemsChangeListener<T> {
            override fun onSelectedItemsChanged(selectedItems: List<T>) = onItemsChanged(selectedItems)
        })
        groupListFragment = fragment
        replaceFragment(R.id.listContainer, fragment)
    }

    private fun collapseGroup() {
        groupListFragment?.let { childFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss() }
        groupListFragment = null
        viewHolder.clearGroupButtonsChecked()
        viewHolder.collapseGroup()
    }

    /**
     * Asks the server how many files the current choice finds.
     */
    protected fun onFilterChanged() {
        presenter.getResultsToView(getRequestData())
    }

    override fun setResultsToView(resultsCount: Int) {
        parentFilterView?.setResultsToView(resultsCount)
        parentFilterView?.setResultsToViewVisible(resultsCount >= 0)
    }

    protected open fun getRequestData(): MediaLibraryRequestData = MediaLibraryRequestData().also {
        it.mediaType = mediaType
        it.folderId = folderId
        it.searchQuery = MediaLibraryUtils.getSearchQueryEvent()
        it.languages = getFilterEvent().languages
    }

    /**
     * Unchecks the switches and the open group's items; each screen then starts a new empty event.
     */
    open fun clearButtonClick() {
        viewHolder.clearSelection()
        groupListFragment?.clearSelection()
        updateLanguageText(0)
        setResultsToView(RESULTS_FOR_CLEAR_FILTER)
    }

    /**
     * Keeps the choice for the media lists and closes the filter; the list that opened it reloads.
     */
    fun applyButtonClick() {
        EventBus.getDefault().postSticky(getFilterEvent())
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    /**
     * Back closes an open group first.
     */
    override fun isBackPressedIntercepted(): Boolean {
        if (groupListFragment == null) return false
        collapseGroup()
        return true
    }

    protected fun updateGroupText(button: ToggleButton, @StringRes textRes: Int, @StringRes countTextRes: Int, count: Int) {
        val text = if (count > 0) getString(countTextRes, count) else getString(textRes)
        button.textOn = text
        button.textOff = text
        button.text = text
    }

    protected fun updateFocusText(count: Int) {
        updateGroupText(requireView().findViewById(R.id.focus), R.string.media_filter_focus, R.string.media_filter_focus_count, count)
    }

    private fun updateLanguageText(count: Int) {
        updateGroupText(requireView().findViewById(R.id.language), R.string.media_filter_language, R.string.media_filter_language_count, count)
    }

    protected fun setFocusVisibility(isVisible: Boolean) {
        requireView().findViewById<ToggleButton>(R.id.focus).visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    companion object {
        private const val RESULTS_FOR_CLEAR_FILTER = -1
    }
}
