/*
 * Common base for the child rows of the package list, each bound to a PackageItemViewModel through
 * BaseListViewHolder.
 */
package com.cyvarel.ngbt.android.app.patientpackage.adapter.holder.child

import android.view.View
import com.cyvarel.ngbt.android.app.base.adapter.BaseListViewHolder
import com.cyvarel.ngbt.android.app.patientpackage.model.PackageItemViewModel

abstract class BaseChildPackageViewHolder(itemView: View) : BaseListViewHolder<PackageItemViewModel>(itemView)
