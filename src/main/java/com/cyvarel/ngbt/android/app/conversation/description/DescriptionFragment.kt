/*
 * Shows an upcoming event's description panel, with the layout chosen by appointment type.
 * onCreate reads the event from the fragment arguments, onViewCreated sets which sections show and
 * wires the hide/show toggle. The host pushes the description text through setData and the peer's
 * connection state through onOpponentConnectionStatusChanged. Every view is found by id on each
 * use rather than kept in fields.
 */
package com.cyvarel.ngbt.android.app.conversation.description

import android.os.Bundle
import android.view.View
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.network.entity.StreamingMetadata
import com.cyvarel.ngbt.android.app.network.entity.UpcomingEventEntity
import com.cyvarel.ngbt.android.app.utils.FragmentUtils
import com.cyvarel.ngbt.android.app.utils.PhotoUtils

class DescriptionFragment : Fragment(R.layout.fragment_description) {

    private lateinit var upcomingEventEntity: UpcomingEventEntity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance across configuration changes, so onCreate and the argument read are
        // not repeated.
        retainInstance = true
        // Casting to a nullable type lets a missing argument reach the elvis and throw instead of
        // failing the cast.
        upcomingEventEntity = (FragmentUtils.getSerializableArg(this, "UPCOMING_EVENT_ENTITY_EXTRA_KEY") as UpcomingEventEntity?)
            ?: throw IllegalArgumentException("Missed UpcomingEventEntity!")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Visibility must be set before any click, since the toggle only changes the description
        // text view.
        updateUiVisibility()
        requireView().findViewById<CheckedTextView>(R.id.hideDescriptionButton).setOnClickListener {
            onHideDescriptionButtonClick()
        }
    }

    private fun updateUiVisibility() {
        when {
            // With no else branch, a type that is neither individual nor group/support keeps the
            // layout as inflated.
            upcomingEventEntity.appointmentType.isIndividual() -> {
                updateIndividualUiElementsVisibility()
                displayNutritionPhoto(upcomingEventEntity)
                requireView().findViewById<TextView>(R.id.nutritionName).text =
                    upcomingEventEntity.consultantEntity?.name
            }
            upcomingEventEntity.appointmentType.isGroupOrSupport() -> {
                updateGroupOrSupportUiElementsVisibility()
            }
        }
    }

    /**
     * requireView throws if the host calls this before the view exists or after it is destroyed;
     * the same holds for onOpponentConnectionStatusChanged.
     */
    fun setData(streamingMetadata: StreamingMetadata) {
        with(streamingMetadata) {
            requireView().findViewById<TextView>(R.id.description).text =
                description
        }
    }

    fun onOpponentConnectionStatusChanged(isConnected: Boolean) {
        requireView().findViewById<TextView>(R.id.connectedStatus).setText(
            if (isConnected) R.string.video_connected
            else R.string.video_not_connected
        )
    }

    /**
     * Toggles first, then reads the new checked state for both label and visibility: an unchecked
     * button becomes checked, the label reads hide_description and the description shows; a second
     * click reverses both.
     */
    private fun onHideDescriptionButtonClick() {
        requireView().findViewById<CheckedTextView>(R.id.hideDescriptionButton).toggle()
        requireView().findViewById<CheckedTextView>(R.id.hideDescriptionButton).setText(
            if (requireView().findViewById<CheckedTextView>(R.id.hideDescriptionButton).isChecked) R.string.hide_description
            else R.string.show_description)
        requireView().findViewById<TextView>(R.id.description).visibility =
            if (requireView().findViewById<CheckedTextView>(R.id.hideDescriptionButton).isChecked) View.VISIBLE
            else View.GONE
    }

    private fun updateIndividualUiElementsVisibility() {
        // Individual sessions hide the description section and show the consultant's name and
        // photo instead.
        requireView().findViewById<RelativeLayout>(R.id.descriptionLayout).visibility =
            View.GONE
        requireView().findViewById<LinearLayout>(R.id.nutritionInfoLayout).visibility =
            View.VISIBLE
    }

    private fun displayNutritionPhoto(upcomingEventEntity: UpcomingEventEntity) {
        val consultantId = upcomingEventEntity.consultantEntity?.id.toString()
        PhotoUtils.loadUserPhoto(
            requireView().findViewById<ImageView>(R.id.consultantImage),
            consultantId
        )
    }

    private fun updateGroupOrSupportUiElementsVisibility() {
        requireView().findViewById<RelativeLayout>(R.id.descriptionLayout).visibility =
            View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.nutritionInfoLayout).visibility =
            View.GONE
        // The description text starts hidden even when its section shows; the toggle button
        // reveals it.
        requireView().findViewById<TextView>(R.id.description).visibility = View.GONE
    }
}
