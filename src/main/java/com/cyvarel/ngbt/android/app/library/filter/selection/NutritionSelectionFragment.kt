/*
 * Tracks the nutrition filter's focus selection and adds it to media library requests. onCreate
 * seeds a private NutritionFilterEvent from the sticky EventBus event. initViews shows the focus
 * toggle unless WhiteLabelUtils.isModulife() is true, and labels it with the current item count. A
 * click passes the current items to onGroupClicked with NutritionFocusFilterFragment, and its
 * callback saves the returned list, updates the count and calls onFilterChanged. getRequestData,
 * getFilterEvent and clearButtonClick all work on that one field.
 */
package com.cyvarel.ngbt.android.app.library.filter.selection

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.ToggleButton

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.events.media.filter.NutritionFilterEvent
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.library.filter.list.focus.NutritionFocusFilterFragment
import com.cyvarel.ngbt.android.app.library.filter.selection.base.BaseSelectionFilterFragment
import com.cyvarel.ngbt.android.app.network.entity.media.MediaType
import com.cyvarel.ngbt.android.app.network.entity.requestModel.media.MediaLibraryRequestData
import com.cyvarel.ngbt.android.app.utils.WhiteLabelUtils

import de.greenrobot.event.EventBus

class NutritionSelectionFragment : BaseSelectionFilterFragment() {
    override val mediaType = MediaType.NUTRITION

    /**
     * Assigned in onCreate; the views and listeners that read it must run after that.
     */
    private lateinit var filterEvent: NutritionFilterEvent

    /*
     * Lifecycle Methods
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val event = EventBus.getDefault().getStickyEvent(NutritionFilterEvent::class.java)
        // A new event is constructed from the sticky event when one exists, so reassigning this
        // field never changes the sticky event; with none, it starts from a default event.
        filterEvent = event?.let { NutritionFilterEvent(event) } ?: NutritionFilterEvent()
    }

    override fun initViews() {
        super.initViews()

        view!!.findViewById<TextView>(R.id.textFilterBy).visibility = View.VISIBLE
        setFocusVisibility(!WhiteLabelUtils.isModulife())

        updateFocusText(filterEvent.focusItems.size)
    }

    /*
     * Event Methods
     */

    override fun initClickListeners() {
        super.initClickListeners()
        view!!.findViewById<ToggleButton>(R.id.focus).setOnSingleClickListener { onFocusClicked() }
    }

    private fun onFocusClicked() = onGroupClicked(view!!.findViewById(R.id.focus), NutritionFocusFilterFragment::class.java, filterEvent.focusItems) {
            // The callback receives the whole new list, so the previous focus items are replaced,
            // not merged.
            filterEvent.focusItems = it
            updateFocusText(it.size)
            onFilterChanged()
        }

    override fun clearButtonClick() {
        super.clearButtonClick()

        // Discards the current focus items, so later requests carry only those of the fresh event.
        filterEvent = NutritionFilterEvent()
    }

    /*
     * Protected Methods
     */

    override fun getRequestData(): MediaLibraryRequestData = super.getRequestData().apply { addFilterItems(filterEvent.focusItems) }

    override fun getFilterEvent() = filterEvent
}
