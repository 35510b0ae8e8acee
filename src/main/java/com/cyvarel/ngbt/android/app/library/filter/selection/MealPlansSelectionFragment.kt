/*
 * Holds the meal plans focus selection and builds library requests from it, using
 * MediaType.RECIPES as the media type. onCreate seeds a private MealPlansFilterEvent from the
 * sticky EventBus event. The focus toggle is shown only when WhiteLabelUtils.isModulife() is
 * false. Clicking it hands the current items to onGroupClicked with MealPlansFocusFilterFragment,
 * and its callback stores the new list, updates the count and calls onFilterChanged.
 * getRequestData pins folderId to 23 and appends the focus items, and clearButtonClick resets the
 * event.
 */
package com.cyvarel.ngbt.android.app.library.filter.selection

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.ToggleButton

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.events.media.filter.MealPlansFilterEvent
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.library.filter.list.focus.MealPlansFocusFilterFragment
import com.cyvarel.ngbt.android.app.library.filter.selection.base.BaseSelectionFilterFragment
import com.cyvarel.ngbt.android.app.network.entity.media.MediaType
import com.cyvarel.ngbt.android.app.network.entity.requestModel.media.MediaLibraryRequestData
import com.cyvarel.ngbt.android.app.utils.WhiteLabelUtils

import de.greenrobot.event.EventBus

class MealPlansSelectionFragment : BaseSelectionFilterFragment() {
    override val mediaType = MediaType.RECIPES

    private lateinit var filterEvent: MealPlansFilterEvent

    /*
     * Lifecycle Methods
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val event = EventBus.getDefault().getStickyEvent(MealPlansFilterEvent::class.java)
        // With no sticky event, this starts from a default event; otherwise it starts from a new
        // event constructed from the sticky one.
        filterEvent = event?.let { MealPlansFilterEvent(event) } ?: MealPlansFilterEvent()
    }

    override fun initViews() {
        super.initViews()

        view!!.findViewById<TextView>(R.id.textFilterBy).visibility = View.VISIBLE
        // The toggle is hidden when isModulife() returns true, but the click listener is still
        // attached in initClickListeners.
        setFocusVisibility(!WhiteLabelUtils.isModulife())

        // The count starts from any items carried over from the sticky event.
        updateFocusText(filterEvent.focusItems.size)
    }

    /*
     * Event Methods
     */

    override fun initClickListeners() {
        super.initClickListeners()
        view!!.findViewById<ToggleButton>(R.id.focus).setOnSingleClickListener { onFocusClicked() }
    }

    private fun onFocusClicked() = onGroupClicked(view!!.findViewById(R.id.focus), MealPlansFocusFilterFragment::class.java, filterEvent.focusItems) {
            filterEvent.focusItems = it
            updateFocusText(it.size)
            onFilterChanged()
        }

    override fun clearButtonClick() {
        super.clearButtonClick()

        // The reset runs after the base clear, so from then on getFilterEvent and getRequestData
        // see only the new event.
        filterEvent = MealPlansFilterEvent()
    }

    /*
     * Protected Methods
     */

    override fun getRequestData(): MediaLibraryRequestData {
        val data = super.getRequestData()
        // This is set on every request from this fragment, overriding whatever folderId the base
        // data carried.
        data.folderId = 23
        data.addFilterItems(filterEvent.focusItems)

        return data
    }

    override fun getFilterEvent() = filterEvent
}
