/*
 * Package list view that can also show a dialog to specify a program.
 */
package com.cyvarel.ngbt.android.app.patientpackage.details

import com.cyvarel.ngbt.android.app.patientpackage.BasePackageListView

interface PackageListView : BasePackageListView {
    fun showSpecifyProgramDialog()
}
