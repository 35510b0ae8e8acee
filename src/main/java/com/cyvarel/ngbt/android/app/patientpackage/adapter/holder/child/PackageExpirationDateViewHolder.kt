/*
 * Shows a package's end date as given, or the unspecified-date string when the end date is null or
 * empty; the adapter copies that date from the group before binding.
 */
package com.cyvarel.ngbt.android.app.patientpackage.adapter.holder.child

import android.view.View
import android.widget.TextView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.patientpackage.model.PackageItemViewModel

class PackageExpirationDateViewHolder(itemView: View) : BaseChildPackageViewHolder(itemView) {

    override fun bind(itemModel: PackageItemViewModel) {
        super.bind(itemModel)

        model.endDate.let {
            if (it.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.packageDate).setText(R.string.package_expiration_date_unspecified)
            } else {
                itemView.findViewById<TextView>(R.id.packageDate).text = model.endDate
            }
        }
    }

}
