/*
 * Keeps the procedure info filter's focus selection and feeds it into media library requests.
 * onCreate seeds a private ProcedureInfoFilterEvent from the sticky EventBus event. initViews
 * always shows the focus toggle with the current item count. A click passes the current items to
 * onGroupClicked with ProcedureInfoFocusFilterFragment, whose callback stores the returned list,
 * updates the count and calls onFilterChanged. getRequestData adds those items to the base
 * request, and clearButtonClick replaces the event.
 */
package com.cyvarel.ngbt.android.app.library.filter.selection

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.ToggleButton

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.events.media.filter.ProcedureInfoFilterEvent
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.library.filter.list.focus.ProcedureInfoFocusFilterFragment
import com.cyvarel.ngbt.android.app.library.filter.selection.base.BaseSelectionFilterFragment
import com.cyvarel.ngbt.android.app.network.entity.media.MediaType
import com.cyvarel.ngbt.android.app.network.entity.requestModel.media.MediaLibraryRequestData

import de.greenrobot.event.EventBus

class ProcedureInfoSelectionFragment : BaseSelectionFilterFragment() {
    override val mediaType = MediaType.PROCEDURE_INFO

    private lateinit var filterEvent: ProcedureInfoFilterEvent

    /*
     * Lifecycle Methods
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val event = EventBus.getDefault().getStickyEvent(ProcedureInfoFilterEvent::class.java)
        // Starts from a new event constructed from the sticky one if it is present, otherwise from
        // a default event.
        filterEvent = event?.let { ProcedureInfoFilterEvent(event) } ?: ProcedureInfoFilterEvent()
    }

    override fun initViews() {
        super.initViews()

        view!!.findViewById<TextView>(R.id.textFilterBy).visibility = View.VISIBLE
        // Unlike the meal plans and nutrition screens, the toggle here is shown regardless of
        // WhiteLabelUtils.
        setFocusVisibility(true)

        updateFocusText(filterEvent.focusItems.size)
    }

    /*
     * Event Methods
     */

    override fun initClickListeners() {
        super.initClickListeners()
        view!!.findViewById<ToggleButton>(R.id.focus).setOnSingleClickListener { onFocusClicked() }
    }

    private fun onFocusClicked() = onGroupClicked(view!!.findViewById(R.id.focus), ProcedureInfoFocusFilterFragment::class.java, filterEvent.focusItems) {
            // The field is updated before onFilterChanged runs, so anything that then calls
            // getRequestData or getFilterEvent sees the new items.
            filterEvent.focusItems = it
            updateFocusText(it.size)
            onFilterChanged()
        }

    override fun clearButtonClick() {
        super.clearButtonClick()

        filterEvent = ProcedureInfoFilterEvent()
    }

    /*
     * Protected Methods
     */

    override fun getRequestData(): MediaLibraryRequestData = super.getRequestData().apply { addFilterItems(filterEvent.focusItems) }

    /**
     * Returns whichever event the field holds now, including the new event created by
     * clearButtonClick.
     */
    override fun getFilterEvent() = filterEvent
}
