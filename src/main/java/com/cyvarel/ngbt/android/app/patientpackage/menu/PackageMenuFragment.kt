/*
 * Shows the package menu as tiles, with its presenter taken from the application component. The
 * presenter decides which tile was pressed and calls openPackageDetails or openPackageAdditional.
 * Each of these replaces the main fragment with the matching package screen.
 */
package com.cyvarel.ngbt.android.app.patientpackage.menu

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.menu.TiledMenuFragment
import com.cyvarel.ngbt.android.app.extensions.replaceMainFragment
import com.cyvarel.ngbt.android.app.extensions.setToolbarTitle
import com.cyvarel.ngbt.android.app.patientpackage.additional.PackageAdditionalListFragment
import com.cyvarel.ngbt.android.app.patientpackage.details.PackageListFragment
import com.cyvarel.ngbt.android.app.tiles.model.item.TileItem

class PackageMenuFragment : TiledMenuFragment<TileItem, PackageMenuView, PackageMenuPresenter>(), PackageMenuView {

    override fun createPresenter(): PackageMenuPresenter =
            VhpApplication.appComponents.packageMenuPresenter()

    override fun injectDependencies() {
        VhpApplication.appComponents.inject(this)
    }

    /**
     * The title is set again on every resume, so it comes back after returning from a package
     * screen that sets a toolbar title of its own.
     */
    override fun onResume() {
        super.onResume()
        activity?.run {
            setToolbarTitle(getString(R.string.package_list_title))
        }
    }

    override fun openPackageDetails() {
        replaceMainFragment(PackageListFragment(), true)
    }

    override fun openPackageAdditional() {
        replaceMainFragment(PackageAdditionalListFragment(), true)
    }
}
