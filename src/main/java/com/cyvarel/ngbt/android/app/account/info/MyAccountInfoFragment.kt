/*
 * Shows the account menu as tiles and carries out the presenter's view calls: opening the patient
 * package screen and showing the renewal success dialog.
 */
package com.cyvarel.ngbt.android.app.account.info

import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.menu.TiledMenuFragment
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.tiles.model.item.TileItem
import com.cyvarel.ngbt.android.app.utils.DialogUtils

class MyAccountInfoFragment : TiledMenuFragment<TileItem, MyAccountInfoView, MyAccountInfoPresenter>(), MyAccountInfoView {

    override fun createPresenter(): MyAccountInfoPresenter {
        // Takes the presenter from the application's component, so its injected services come with
        // it.
        return VhpApplication.getAppComponents().presenterMyAccountInfo()
    }

    override fun injectDependencies() {
        VhpApplication.getAppComponents().inject(this)
    }

    override fun navigateToPatientPackage(navigator: Navigator, hasAdditionalPackage: Boolean) {
        // Passes the host activity and the presenter's flag on to the Navigator.
        navigator.navigateToPatientPackage(activity, hasAdditionalPackage)
    }

    override fun showRenewSuccess() {
        DialogUtils.showRenewSuccessDialog(childFragmentManager)
    }
}
