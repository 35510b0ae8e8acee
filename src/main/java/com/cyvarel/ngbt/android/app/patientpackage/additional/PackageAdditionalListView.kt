/*
 * Package list view that adds nothing to the shared BasePackageListView contract.
 */
package com.cyvarel.ngbt.android.app.patientpackage.additional

import com.cyvarel.ngbt.android.app.patientpackage.BasePackageListView

interface PackageAdditionalListView : BasePackageListView
