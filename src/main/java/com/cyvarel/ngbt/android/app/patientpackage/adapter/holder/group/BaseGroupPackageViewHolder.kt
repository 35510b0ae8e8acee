/*
 * Common base for the group headers of the package list, each bound to a PackageGroupItemViewModel
 * through the expandable BaseGroupViewHolder.
 */
package com.cyvarel.ngbt.android.app.patientpackage.adapter.holder.group

import android.view.View
import com.cyvarel.ngbt.android.app.base.adapter.expandable.BaseGroupViewHolder
import com.cyvarel.ngbt.android.app.patientpackage.model.PackageGroupItemViewModel

abstract class BaseGroupPackageViewHolder(itemView: View) : BaseGroupViewHolder<PackageGroupItemViewModel>(itemView)
