/*
 * Shows one workout's MEPs summary inside a parent fragment and passes taps on its previous and
 * next arrows up to that parent. The parent is found in onViewCreated by casting parentFragment to
 * SwitchableView. If the parent is not one, the arrows stay clickable but do nothing. The parent
 * drives everything else: setData fills the card and updateSwitchArrows shows or hides the arrows.
 * Both call requireView(), so they must only be called once the view exists; otherwise they throw
 * IllegalStateException.
 */
package com.cyvarel.ngbt.android.app.myzone.workout

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.SwitchableView
import com.cyvarel.ngbt.android.app.network.entity.myzone.MyzoneWorkoutEntity
import com.cyvarel.ngbt.android.app.utils.DecimalUtils

class MyzoneWorkoutFragment : Fragment() {

    /**
     * Null until onViewCreated runs, and stays null when the parent fragment does not implement
     * SwitchableView; the safe calls in the click listeners then skip the switch.
     */
    private var parentCallback: SwitchableView? = null

    companion object {
        @JvmStatic
        fun getInstance(): MyzoneWorkoutFragment = MyzoneWorkoutFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_my_zone_workout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parentCallback = parentFragment as? SwitchableView
        initSwitchButtons()
    }

    private fun initSwitchButtons() {
        requireView().findViewById<ImageView>(R.id.previousWorkoutButton).setOnClickListener {
            parentCallback?.switchToLeft()
        }
        requireView().findViewById<ImageView>(R.id.nextWorkoutButton).setOnClickListener {
            parentCallback?.switchToRight()
        }
    }

    /**
     * Hidden arrows use GONE, so they give up their layout space, unlike the INVISIBLE title and
     * time in setData.
     */
    fun updateSwitchArrows(isPreviousVisible: Boolean, isNextVisible: Boolean) {
        requireView().findViewById<ImageView>(R.id.previousWorkoutButton).visibility =
            if (isPreviousVisible) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.nextWorkoutButton).visibility =
            if (isNextVisible) View.VISIBLE else View.GONE
    }

    fun setData(entity: MyzoneWorkoutEntity) {
        // A meps of -1 marks a workout with no data: the empty text shows and the MEPs container
        // hides. Any other value, 0 included, counts as real data.
        val isMeps = entity.meps != -1
        requireView().findViewById<TextView>(R.id.emptyWorkoutsText).visibility = if (isMeps) View.GONE else View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.workoutMEPsContainer).visibility = if (isMeps) View.VISIBLE else View.GONE
        // Title and time turn INVISIBLE rather than GONE, so they keep their layout space and the
        // card does not shift between empty and filled workouts.
        requireView().findViewById<TextView>(R.id.workoutTitle).visibility = if (isMeps) View.VISIBLE else View.INVISIBLE
        requireView().findViewById<TextView>(R.id.workoutTime).visibility = if (isMeps) View.VISIBLE else View.INVISIBLE

        if (isMeps) {
            requireView().findViewById<TextView>(R.id.workoutTitle).text = entity.name
            requireView().findViewById<TextView>(R.id.workoutTime).text =
                getString(R.string.activities_duration, entity.durationMinutes)
        }

        // Runs in both cases, so an empty workout still writes its -1 and other values into the
        // stat fields, which sit inside the now hidden container.
        updateWorkoutStats(entity)
    }

    /**
     * Each value is formatted through DecimalUtils with the fragment's context, and each field is
     * looked up again by id on every call.
     */
    private fun updateWorkoutStats(entity: MyzoneWorkoutEntity) {
        val context = requireContext()
        requireView().findViewById<TextView>(R.id.totalMEPs).text =
            DecimalUtils.getFormattedInt(context, entity.meps)

        requireView().findViewById<TextView>(R.id.averageEffort).text =
            DecimalUtils.getFormattedInt(context, entity.averageEffort)

        requireView().findViewById<TextView>(R.id.caloriesBurned).text =
            DecimalUtils.getFormattedInt(context, entity.caloriesBurned)

        requireView().findViewById<TextView>(R.id.averageHeartRate).text =
            DecimalUtils.getFormattedInt(context, entity.averageHeartRate)

        requireView().findViewById<TextView>(R.id.peakHeartRate).text =
            DecimalUtils.getFormattedInt(context, entity.peakHeartRate)
    }
}
