/*
 * Contract for package list screens: shows group rows with loading, content and error states, plus
 * progress and renew results.
 */
package com.cyvarel.ngbt.android.app.patientpackage

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView
import com.cyvarel.ngbt.android.app.base.ProgressView
import com.cyvarel.ngbt.android.app.base.RenewPackageView
import com.cyvarel.ngbt.android.app.patientpackage.model.PackageGroupItemViewModel

interface BasePackageListView : MvpLceView<List<PackageGroupItemViewModel>>, ProgressView, RenewPackageView
