/*
 * Keeps the lifestyle library filter's focus selection and adds it to media library requests.
 * onCreate builds a private LifestyleFilterEvent from the sticky EventBus event. initViews shows
 * the focus toggle with the current item count, and a click on the toggle passes the current focus
 * items to onGroupClicked with LifestyleFocusFilterFragment. Its callback stores the returned
 * list, refreshes the count and calls onFilterChanged. getRequestData and getFilterEvent read that
 * same field, and clearButtonClick replaces it with a new event.
 */
package com.cyvarel.ngbt.android.app.library.filter.selection

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.ToggleButton

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.events.media.filter.LifestyleFilterEvent
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.library.filter.list.focus.LifestyleFocusFilterFragment
import com.cyvarel.ngbt.android.app.library.filter.selection.base.BaseSelectionFilterFragment
import com.cyvarel.ngbt.android.app.network.entity.media.MediaType
import com.cyvarel.ngbt.android.app.network.entity.requestModel.media.MediaLibraryRequestData

import de.greenrobot.event.EventBus

class LifestyleSelectionFragment : BaseSelectionFilterFragment() {
    override val mediaType = MediaType.LIFESTYLE

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var filterEvent: LifestyleFilterEvent

    /*
     * Lifecycle Methods
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val event = EventBus.getDefault().getStickyEvent(LifestyleFilterEvent::class.java)
        // When a sticky event exists, a new event is constructed from it, so this fragment never
        // holds the sticky instance itself; with no sticky event, it starts from a default event.
        filterEvent = event?.let { LifestyleFilterEvent(event) } ?: LifestyleFilterEvent()
    }

    override fun initViews() {
        super.initViews()

        // view!! throws if called while no view exists, so this relies on being run only after the
        // view is created.
        view!!.findViewById<TextView>(R.id.textFilterBy).visibility = View.VISIBLE
        view!!.findViewById<ToggleButton>(R.id.focus).visibility = View.VISIBLE

        updateFocusText(filterEvent.focusItems.size)
    }

    /*
     * Event Methods
     */

    override fun initClickListeners() {
        super.initClickListeners()

        view!!.findViewById<ToggleButton>(R.id.focus).setOnSingleClickListener { onFocusClicked() }
    }

    private fun onFocusClicked() = onGroupClicked(view!!.findViewById(R.id.focus), LifestyleFocusFilterFragment::class.java, filterEvent.focusItems) {
            // The returned list replaces the previous selection outright: if it has 2 items, the
            // count shows 2, whatever was chosen before.
            filterEvent.focusItems = it

            updateFocusText(it.size)

            onFilterChanged()
        }

    override fun clearButtonClick() {
        super.clearButtonClick()

        filterEvent = LifestyleFilterEvent()
    }

    /*
     * Protected Methods
     */

    override fun getRequestData(): MediaLibraryRequestData = super.getRequestData().apply { addFilterItems(filterEvent.focusItems) }

    override fun getFilterEvent() = filterEvent
}
