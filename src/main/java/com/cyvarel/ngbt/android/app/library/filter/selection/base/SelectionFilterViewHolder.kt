/*
 * Drives the layout of the selection filter panel inside a ConstraintLayout: it hides the filter
 * controls on creation, clears switch and toggle selections, and expands one group by moving it to
 * the top with the list container below it. The first call to saveInitialConstraintSet snapshots
 * the container's constraints, and collapseGroup later restores that snapshot. Without a prior
 * save, collapse only empties the list container. Constraint changes are animated on API 23 and
 * above.
 */
package com.cyvarel.ngbt.android.app.library.filter.selection.base

import android.os.Build
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ToggleButton

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.view.swch.SwitchBlockMultiSelect

class SelectionFilterViewHolder(private val view: View) {

    /**
     * The six group toggles, looked up once; hideOtherGroupButtons compares their ids against the
     * groupId it receives.
     */
    private val groupToggleButtons: List<ToggleButton>
    /**
     * Null until saveInitialConstraintSet runs, then set once and never replaced.
     */
    private var initialConstraintSet: ConstraintSet? = null

    init {
        groupToggleButtons = listOf(view.findViewById(R.id.phase),
                view.findViewById(R.id.mandatoryFood),
                view.findViewById(R.id.meal),
                view.findViewById(R.id.focus),
                view.findViewById(R.id.type),
                view.findViewById(R.id.language))

        // Runs during construction, so all these controls start GONE until other code shows them.
        hideViews()
    }

    fun clearSelection() {
        view.findViewById<SwitchBlockMultiSelect>(R.id.switchMinutes).clearChecked()
        view.findViewById<SwitchBlockMultiSelect>(R.id.switchLevel).clearChecked()
    }

    fun clearGroupButtonsChecked() {
        for (button in groupToggleButtons)
            button.isChecked = false
    }

    fun saveInitialConstraintSet() {
        // Only the first call takes a snapshot; later calls keep it, so collapse always returns to
        // the earliest saved layout.
        if (initialConstraintSet == null) {
            initialConstraintSet = ConstraintSet()
            initialConstraintSet!!.clone(view.findViewById<ConstraintLayout>(R.id.selectionContainer))
        }
    }

    fun hideOtherGroupButtons(groupId: Int) {
        for (button in groupToggleButtons)
            // The button whose id equals groupId keeps its current visibility; it is not made
            // visible here.
            if (button.id != groupId) {
                button.visibility = View.GONE
            }
    }

    fun expandGroup(groupId: Int) {
        // Starts from the container's current constraints, not the saved snapshot, so earlier
        // changes carry over.
        val constraintSet = ConstraintSet()
        constraintSet.clone(view.findViewById<ConstraintLayout>(R.id.selectionContainer))
        changeConstraintsForExpanding(constraintSet, groupId)
        applyConstraintSet(constraintSet)
    }

    fun collapseGroup() {
        // The list container's children are removed even when no snapshot exists.
        view.findViewById<FrameLayout>(R.id.listContainer).removeAllViews()
        if (null != initialConstraintSet)
            applyConstraintSet(initialConstraintSet!!)
    }

    private fun applyConstraintSet(constraintSet: ConstraintSet) {
        // Below API 23 the constraints are applied without animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val transition = AutoTransition()
            transition.duration = ANIMATION_DURATION_MILLIS
            TransitionManager.beginDelayedTransition(view.findViewById<ConstraintLayout>(R.id.selectionContainer), transition)
        }

        // Applied after beginDelayedTransition so the transition can capture the change.
        constraintSet.applyTo(view.findViewById(R.id.selectionContainer))
    }

    private fun changeConstraintsForExpanding(constraintSet: ConstraintSet, groupId: Int) {
        // Pins the chosen group's top to the guideline, places the list container directly beneath
        // it, then makes the list visible.
        constraintSet.connect(groupId, ConstraintSet.TOP, R.id.topGuideline, ConstraintSet.BOTTOM)
        constraintSet.connect(R.id.listContainer, ConstraintSet.TOP, groupId, ConstraintSet.BOTTOM)
        constraintSet.setVisibility(R.id.listContainer, View.VISIBLE)
    }

    private fun hideViews() {
        view.findViewById<TextView>(R.id.textMinutes).visibility = View.GONE
        view.findViewById<SwitchBlockMultiSelect>(R.id.switchMinutes).visibility = View.GONE
        view.findViewById<TextView>(R.id.textLevel).visibility = View.GONE
        view.findViewById<SwitchBlockMultiSelect>(R.id.switchLevel).visibility = View.GONE
        view.findViewById<TextView>(R.id.textFilterBy).visibility = View.GONE
        view.findViewById<ToggleButton>(R.id.phase).visibility = View.GONE
        view.findViewById<ToggleButton>(R.id.mandatoryFood).visibility = View.GONE
        view.findViewById<ToggleButton>(R.id.meal).visibility = View.GONE
        view.findViewById<ToggleButton>(R.id.focus).visibility = View.GONE
        view.findViewById<ToggleButton>(R.id.type).visibility = View.GONE
        view.findViewById<ToggleButton>(R.id.language).visibility = View.GONE
    }

    companion object {

        private const val ANIMATION_DURATION_MILLIS = 150L
    }
}
