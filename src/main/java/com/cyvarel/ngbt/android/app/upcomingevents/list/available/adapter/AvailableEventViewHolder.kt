/*
 * Renders one row of the available-events list. The register click handler is set once, when the
 * holder is created. It reads the model and the adapter position at tap time, so a recycled holder
 * reports the row it currently shows. Binding runs the base binding and then the spots section.
 * The overridden hooks control the access countdown and the register button state. The class and
 * bindSpots are open for subclasses.
 */
package com.cyvarel.ngbt.android.app.upcomingevents.list.available.adapter

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.getQuantityStringFormat
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.network.entity.UpcomingEventEntity
import com.cyvarel.ngbt.android.app.upcomingevents.list.adapter.BaseEventViewHolder
import com.cyvarel.ngbt.android.app.utils.UpcomingUtils

open class AvailableEventViewHolder(
        itemView: View,
        private val itemClickListener: AvailableEventListItemClickListener?
) : BaseEventViewHolder(itemView) {

    init {
        // The listener is nullable, so a tap does nothing when none was supplied.
        itemView.findViewById<Button>(R.id.registerButton).setOnSingleClickListener {
            itemClickListener?.onRegisterClick(model, adapterPosition)
        }
    }

    override fun bind(itemModel: UpcomingEventEntity) {
        super.bind(itemModel)
        bindSpots()
    }

    override fun bindAccessStartInfo() {
        // All three conditions must hold. For example, a class that has not started, with
        // minutesForAvailable = 5 and inside the info interval, shows the plural "minutes" text
        // for 5. With 0 minutes the text is hidden.
        if (!model.isStarted && model.minutesForAvailable > 0 && UpcomingUtils.isAccessStartInfoInterval(model)) {
            itemView.findViewById<TextView>(R.id.accessStart).visibility = View.VISIBLE
            val countMinutes = context.getQuantityStringFormat(R.plurals.minutes_format, model.minutesForAvailable)
            itemView.findViewById<TextView>(R.id.accessStart).text = context.getString(R.string.class_join_left, countMinutes)
        } else {
            // Setting GONE explicitly matters because a recycled row may still be VISIBLE from an
            // earlier event.
            itemView.findViewById<TextView>(R.id.accessStart).visibility = View.GONE
        }
    }

    override fun bindActionButtons() {
        super.bindActionButtons()
        // A registered event gets a disabled button with the "disabled" label, so the same class
        // cannot be booked again from this row.
        itemView.findViewById<Button>(R.id.registerButton).isEnabled = !model.isRegistered
        val stringRes = if (model.isRegistered) R.string.register_disabled else R.string.register_enabled
        itemView.findViewById<Button>(R.id.registerButton).text = context.getString(stringRes)
    }

    protected open fun bindSpots() {
        // Registered rows hide the spots section. Other rows show only yes or no, never the count:
        // 0 spots gives available_spots_no, and 1 or more gives available_spots_yes.
        if (model.isRegistered) {
            itemView.findViewById<LinearLayout>(R.id.spotsLayout).visibility = View.GONE
        } else {
            itemView.findViewById<LinearLayout>(R.id.spotsLayout).visibility = View.VISIBLE
            val stringRes = if (model.classAvailableSpots > 0) R.string.available_spots_yes else R.string.available_spots_no
            itemView.findViewById<TextView>(R.id.spotsCount).text = context.getString(stringRes)
        }
    }
}
