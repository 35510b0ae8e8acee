/*
 * Fills a divider row with the appointment type's package name as header text, plus the image
 * PackageUtils picks for that appointment type.
 */
package com.cyvarel.ngbt.android.app.patientpackage.adapter.holder.child

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.patientpackage.model.PackageItemViewModel
import com.cyvarel.ngbt.android.app.utils.PackageUtils

class PackageDividerViewHolder(itemView: View) : BaseChildPackageViewHolder(itemView) {
    override fun bind(itemModel: PackageItemViewModel) {
        super.bind(itemModel)


        itemView.findViewById<TextView>(R.id.headerText).text = appointmentTypeText
        val image = itemView.findViewById<ImageView>(R.id.eventLabelImage)

        image.setImageResource(PackageUtils.getAppointmentTypeImage(model.appointmentType))
    }

    /**
     * Computed from model on each read, so it reflects the item last bound.
     */
    private val appointmentTypeText
            get() = model.appointmentType.getPackageName(context)

}
