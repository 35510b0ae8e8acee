/*
 * Shows the additional package list, taking its title from resources and its presenter and
 * injection from the application component.
 */
package com.cyvarel.ngbt.android.app.patientpackage.additional

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.patientpackage.BasePackageListFragment
import com.cyvarel.ngbt.android.app.patientpackage.model.PackageGroupItemViewModel

class PackageAdditionalListFragment : BasePackageListFragment<PackageAdditionalListView, PackageAdditionalListPresenter>(), PackageAdditionalListView {

    override fun getToolbarTitle() = getString(R.string.additional_package)

    override fun createPresenter() = VhpApplication.appComponents.packageAdditionalListPresenter()

    override fun injectDependencies() {
        VhpApplication.appComponents.inject(this)
    }

    override fun setData(data: List<PackageGroupItemViewModel>) {
        super.setData(data)
        // The base fragment handles the data first; an empty list then closes the host activity,
        // and nothing happens if no activity is attached.
        if (data.isEmpty()) activity?.finish()
    }
}
