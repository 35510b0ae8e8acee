/*
 * Builds the appointments variant of the media-library filter panel on top of
 * BaseSelectionFilterFragment. onCreate takes a copy of any sticky AppointmentsFilterEvent, or a
 * default one, and keeps it as local state. initViews reads that state, so onCreate must run
 * first. A tap on the type toggle goes through the base class's group picker with
 * AppointmentsFilterFragment, and the picked items flow back into the event, the toggle text and
 * onFilterChanged. getRequestData and getFilterEvent hand that event's state back to the base
 * class.
 */
package com.cyvarel.ngbt.android.app.library.filter.selection

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.ToggleButton

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.events.media.filter.AppointmentsFilterEvent
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.library.filter.list.appointments.AppointmentsFilterFragment
import com.cyvarel.ngbt.android.app.library.filter.selection.base.BaseSelectionFilterFragment
import com.cyvarel.ngbt.android.app.network.entity.media.MediaType
import com.cyvarel.ngbt.android.app.network.entity.requestModel.media.MediaLibraryRequestData
import com.cyvarel.ngbt.android.app.preference.UserPreference

import de.greenrobot.event.EventBus

import javax.inject.Inject

class AppointmentsSelectionFragment : BaseSelectionFilterFragment() {

    @Inject
    lateinit var userPreference: UserPreference

    private lateinit var filterEvent: AppointmentsFilterEvent

    override val mediaType: MediaType
        get() = MediaType.MY_APPOINTMENTS

    override fun injectDependencies() {
        VhpApplication.appComponents.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A new event is built from the sticky one, so edits land on that new instance; with no
        // sticky event posted, a default-constructed event is used.
        filterEvent = EventBus.getDefault().getStickyEvent(AppointmentsFilterEvent::class.java)?.let { event ->
            AppointmentsFilterEvent(event)
        } ?: AppointmentsFilterEvent()
    }

    override fun initViews() {
        super.initViews()

        // Show the "filter by" label
        requireView().findViewById<TextView>(R.id.textFilterBy).visibility = View.VISIBLE

        // Activate type button
        requireView().findViewById<ToggleButton>(R.id.type).visibility = View.VISIBLE

        // Restores the toggle label from earlier choices, for example two restored individual
        // types give a count of 2.
        updateTypeText(filterEvent.individualTypes.count())
    }

    override fun initLanguageView() {
        // Not used
    }

    override fun initClickListeners() {
        super.initClickListeners()

        // Click on Type
        requireView().findViewById<ToggleButton>(R.id.type).setOnSingleClickListener { onTypeClicked() }
    }

    private fun onTypeClicked() {
        // Current selections are handed to the picker as items; the lambda gets the picked list
        // back.
        onGroupClicked(requireView().findViewById(R.id.type), AppointmentsFilterFragment::class.java, filterEvent.getIndividualTypesItems()) { newItems ->
            filterEvent.setIndividualTypesFromItems(newItems)
            updateTypeText(newItems.size)
            onFilterChanged()
        }
    }

    override fun clearButtonClick() {
        super.clearButtonClick()

        // Runs after the base reset, so the type label also shows no selection.
        updateTypeText(0)

        // From here on getRequestData and getFilterEvent see a default event, not the cleared
        // choices.
        filterEvent = AppointmentsFilterEvent()
    }

    private fun updateTypeText(listCount: Int) {
        // The toggle, a plain label, a count-format string and the count all go to the base class,
        // which picks the text to show.
        updateGroupText(requireView().findViewById(R.id.type), R.string.create_event_step1_switch_block_type, R.string.media_filter_type_count, listCount)
    }

    override fun getRequestData(): MediaLibraryRequestData {
        val requestData = super.getRequestData()
        // The base fills the shared fields, and only individualTypes is added for appointments.
        requestData.individualTypes = filterEvent.individualTypes

        return requestData
    }

    override fun getFilterEvent(): AppointmentsFilterEvent {
        return filterEvent
    }
}
