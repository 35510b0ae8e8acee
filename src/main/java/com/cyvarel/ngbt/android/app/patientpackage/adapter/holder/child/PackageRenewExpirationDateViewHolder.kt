package com.cyvarel.ngbt.android.app.patientpackage.adapter.holder.child

import android.view.View
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.patientpackage.model.PackageItemViewModel
import com.cyvarel.ngbt.android.app.view.text.TextViewRtl

/**
 * Binds non-empty name, start and end date fields and clears the empty ones.
 */
class PackageRenewExpirationDateViewHolder(itemView: View) : BaseChildPackageViewHolder(itemView) {

    override fun bind(itemModel: PackageItemViewModel) {
        super.bind(itemModel)

        // Views are recycled, so when name is null or empty this field is cleared rather than
        // keeping whatever text an earlier bind left in it.
        if (model.name.isNullOrEmpty().not()) {
            itemView.findViewById<TextViewRtl>(R.id.name).text = model.name
        } else {
            itemView.findViewById<TextViewRtl>(R.id.name).text = ""
        }

        if (model.startDate.isNullOrEmpty().not()) {
            // The raw startDate string is inserted into the start_date_package format unchanged;
            // it is not parsed here.
            itemView.findViewById<TextViewRtl>(R.id.startDate).text = context.getString(R.string.start_date_package, model.startDate)
        } else {
            itemView.findViewById<TextViewRtl>(R.id.startDate).text = ""
        }
        if (model.endDate.isNullOrEmpty().not()) {
            itemView.findViewById<TextViewRtl>(R.id.endDate).text = context.getString(R.string.end_date_package, model.endDate)
        } else {
            itemView.findViewById<TextViewRtl>(R.id.endDate).text = ""
        }
    }
}
