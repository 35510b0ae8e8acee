/*
 * Shows a dialog of calendar filter choices and stores the user's selection as a sticky EventBus
 * event. When the view is created, it builds the filter rows from the availability flags and
 * languages set on the dialog. It checks those rows against the last sticky CalendarFilterEvent
 * and hands them to a CalendarFilterAdapter. Applying posts a new sticky event built from the
 * adapter's items, and the next opening reads it back. Clearing unchecks every row through the
 * adapter.
 */
package com.cyvarel.ngbt.android.app.calendar.filter

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.calendar.filter.adapter.CalendarFilterAdapter
import com.cyvarel.ngbt.android.app.dialog.BaseStyledDialog
import com.cyvarel.ngbt.android.app.events.CalendarFilterEvent
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.network.entity.Language
import de.greenrobot.event.EventBus
import kotlinx.android.synthetic.main.dialog_calendar_filter.*

class CalendarFilterDialog : BaseStyledDialog() {

    private lateinit var adapter: CalendarFilterAdapter
    private lateinit var modelsFactory: CalendarFilterModelsFactory

    // These are read only in onViewCreated, so they must be set before the view is created; later
    // changes do not reach the list.
    var isNutritionAvailable = true
    var isFitnessAvailable = true
    var isOtherAvailable = true
    var languages: List<Language> = emptyList()

    override fun onResume() {
        super.onResume()
        val window = dialog?.window
        val params = window?.attributes
        // Each time the dialog resumes, its window is widened to the screen width and its height
        // follows the content.
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setClosableAfterCollapse(true)
        // The click listeners set here touch adapter only when clicked, and by then the lines
        // below have assigned it.
        initViews()
        modelsFactory = CalendarFilterModelsFactory(isNutritionAvailable, isFitnessAvailable, isOtherAvailable, languages)
        // This is null when no filter has been applied yet, and the factory then derives the
        // checked state from the rows it builds.
        val filterEvent = EventBus.getDefault().getStickyEvent(CalendarFilterEvent::class.java)
        adapter = CalendarFilterAdapter(modelsFactory.getFilterModels(filterEvent).toMutableList())
        recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_calendar_filter
    }

    private fun initViews() {
        title.text = getString(R.string.calendar_filters_title)
        crossButton.visibility = View.VISIBLE
        initClickListeners()
        initRecyclerView()
    }

    private fun initRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.setHasFixedSize(true)
    }

    private fun initClickListeners() {
        crossButton.setOnSingleClickListener { onBackPressed() }
        clearAllButton.setOnClickListener { adapter.uncheckAllItems() }
        applyFiltersButton.setOnSingleClickListener {
            saveFilterEvent()
            onPositiveButtonClick(it as Button) }
    }

    private fun saveFilterEvent() {
        val filter = CalendarFilterEvent(adapter.items)
        EventBus.getDefault().postSticky(filter)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        dismiss()
    }
}
