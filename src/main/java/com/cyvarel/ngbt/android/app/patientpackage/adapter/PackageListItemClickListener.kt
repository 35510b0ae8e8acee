package com.cyvarel.ngbt.android.app.patientpackage.adapter

import android.view.View
import com.cyvarel.ngbt.android.app.base.adapter.ListItemClickListener
import com.cyvarel.ngbt.android.app.patientpackage.model.PackageItemViewModel

/**
 * Clicks in the package list: footer rows through onItemClick with their type, and the buttons
 * and the underlined texts of a package item.
 */
interface PackageListItemClickListener : ListItemClickListener<PackageItemType> {
    fun onBrowseClick()

    fun onScheduleClick(itemViewModel: PackageItemViewModel)

    fun onNewQuestionClick()

    fun onRegisterClick()

    fun onUnderlinedViewClick(view: View, itemViewModel: PackageItemViewModel)
}
