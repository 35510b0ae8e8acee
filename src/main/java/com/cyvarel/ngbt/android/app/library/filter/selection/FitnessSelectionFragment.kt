/*
 * Builds the fitness variant of the media-library filter panel on BaseSelectionFilterFragment. It
 * works on a copy of the sticky FitnessFilterEvent, or a default one, taken in onCreate. initViews
 * shows the minutes and level switches with their saved choices and the focus toggle with its
 * count. Each switch change and each focus pick writes into that event and calls onFilterChanged.
 * getRequestData then copies durations, levels and focus items into the request sent for
 * MediaType.FITNESS.
 */
package com.cyvarel.ngbt.android.app.library.filter.selection

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.ToggleButton

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.events.media.filter.FitnessFilterEvent
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.library.filter.list.focus.FitnessFocusFilterFragment
import com.cyvarel.ngbt.android.app.library.filter.selection.base.BaseSelectionFilterFragment
import com.cyvarel.ngbt.android.app.network.entity.media.FitnessLevelType
import com.cyvarel.ngbt.android.app.network.entity.media.MediaDurationType
import com.cyvarel.ngbt.android.app.network.entity.media.MediaType
import com.cyvarel.ngbt.android.app.network.entity.requestModel.media.MediaLibraryRequestData
import com.cyvarel.ngbt.android.app.view.swch.SwitchBlockMultiSelect

import de.greenrobot.event.EventBus

open class FitnessSelectionFragment : BaseSelectionFilterFragment() {

    private lateinit var filterEvent: FitnessFilterEvent

    override val mediaType: MediaType
        get() = MediaType.FITNESS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Copying the sticky event means edits go to this new instance, and a default event is the
        // fallback.
        filterEvent = EventBus.getDefault().getStickyEvent(FitnessFilterEvent::class.java)?.let { event ->
            FitnessFilterEvent(event)
        } ?: FitnessFilterEvent()
    }

    override fun initViews() {
        super.initViews()

        // Minutes / Level (and its labels)
        // Hide filter by and show focus
        requireView().findViewById<TextView>(R.id.textMinutes).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.textLevel).visibility = View.VISIBLE
        // INVISIBLE hides the label but keeps its space in the layout, unlike GONE.
        requireView().findViewById<TextView>(R.id.textFilterBy).visibility = View.INVISIBLE
        requireView().findViewById<ToggleButton>(R.id.focus).visibility = View.VISIBLE

        initSwitchMinutes()
        initSwitchLevel()

        // The focus label starts from the count of restored focus items.
        updateFocusText(filterEvent.focusItems.count())
    }

    override fun initClickListeners() {
        super.initClickListeners()

        // Click on Focus
        requireView().findViewById<ToggleButton>(R.id.focus).setOnSingleClickListener { onFocusClicked() }
    }

    private fun initSwitchMinutes() {
        // Switch Minutes
        requireView().findViewById<SwitchBlockMultiSelect>(R.id.switchMinutes).visibility = View.VISIBLE
        // Both listener arguments are ignored; the handler re-reads every checked block instead.
        requireView().findViewById<SwitchBlockMultiSelect>(R.id.switchMinutes).selectionChangedListener = { _, _ ->
            onDurationChanged()
        }
        // Each block of the switch stands for one of these duration values, and checked blocks
        // come back from getCheckedObjects as them.
        requireView().findViewById<SwitchBlockMultiSelect>(R.id.switchMinutes).associatedObjects = listOf(MediaDurationType.UNDER_10,
                MediaDurationType.RANGE_FROM_10_TO_20, MediaDurationType.RANGE_FROM_20_TO_30, MediaDurationType.MORE_30)

        // Checks the durations saved in the event, for example UNDER_10 from a sticky filter.
        requireView().findViewById<SwitchBlockMultiSelect>(R.id.switchMinutes).setCheckedObjects(filterEvent.durationTypes)
    }

    private fun initSwitchLevel() {
        // Switch Level
        requireView().findViewById<SwitchBlockMultiSelect>(R.id.switchLevel).visibility = View.VISIBLE
        requireView().findViewById<SwitchBlockMultiSelect>(R.id.switchLevel).selectionChangedListener = { _, _ ->
            onLevelChanged()
        }
        // Three level values, from beginner to advanced, back the level switch's blocks.
        requireView().findViewById<SwitchBlockMultiSelect>(R.id.switchLevel)
                .associatedObjects = listOf(FitnessLevelType.BEGINNER,
                        FitnessLevelType.INTERMEDIATE, FitnessLevelType.ADVANCED)
        requireView().findViewById<SwitchBlockMultiSelect>(R.id.switchLevel).setCheckedObjects(filterEvent.levelTypes)
    }

    private fun onDurationChanged() {
        // A null result becomes an empty list, so durationTypes stays non-null after any change.
        filterEvent.durationTypes = requireView().findViewById<SwitchBlockMultiSelect>(R.id.switchMinutes).getCheckedObjects()
                ?: listOf()
        onFilterChanged()
    }

    private fun onLevelChanged() {
        // The null fallback works the same way as for durations, and unchecking every level gives
        // an empty levelTypes.
        filterEvent.levelTypes = requireView().findViewById<SwitchBlockMultiSelect>(R.id.switchLevel).getCheckedObjects()
                ?: listOf()
        onFilterChanged()
    }

    private fun onFocusClicked() {
        // Focus items are passed to the picker and stored back as they are, with no conversion
        // step.
        onGroupClicked(requireView().findViewById(R.id.focus), FitnessFocusFilterFragment::class.java, filterEvent.focusItems) { newItems ->
            filterEvent.focusItems = newItems
            updateFocusText(newItems.size)
            onFilterChanged()
        }
    }

    override fun clearButtonClick() {
        super.clearButtonClick()

        // Later request data and getFilterEvent use a default FitnessFilterEvent.
        filterEvent = FitnessFilterEvent()
    }

    override fun getRequestData(): MediaLibraryRequestData {
        val requestData = super.getRequestData()
        requestData.durationTypes = filterEvent.durationTypes
        requestData.levelTypes = filterEvent.levelTypes
        // Durations and levels are assigned, while focus items are added through addFilterItems on
        // top of what the base put in.
        requestData.addFilterItems(filterEvent.focusItems)

        return requestData
    }

    override fun getFilterEvent(): FitnessFilterEvent {
        return filterEvent
    }
}
