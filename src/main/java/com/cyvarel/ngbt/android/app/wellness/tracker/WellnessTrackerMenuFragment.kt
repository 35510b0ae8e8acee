/*
 * Shows the wellness tracker tile menu and handles linking a Myzone account. When the presenter
 * calls linkMyzoneAccount, an info dialog appears. Proceed starts the Myzone login activity for a
 * result. If that result comes back OK under the link request code, the fragment opens Myzone
 * directly. The presenter and navigator both come from the app component.
 */
package com.cyvarel.ngbt.android.app.wellness.tracker

import android.content.Intent

import androidx.fragment.app.DialogFragment

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.menu.TiledMenuFragment
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.dialog.base.SimpleDialogListener
import com.cyvarel.ngbt.android.app.navigation.ActivityRequestCode
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.tiles.model.item.TileItem

import javax.inject.Inject

class WellnessTrackerMenuFragment : TiledMenuFragment<TileItem, WellnessTrackerMenuView, WellnessTrackerMenuPresenter>(),
        WellnessTrackerMenuView {

    override fun createPresenter() = VhpApplication.appComponents.presenterWellnessTrackerMenu()

    override fun injectDependencies() = VhpApplication.appComponents.inject(this)

    /**
     * Set by injectDependencies. onActivityResult and the dialog's Proceed button both use it, so
     * injection must happen before either runs.
     */
    @Inject
    lateinit var navigator: Navigator

    override fun linkMyzoneAccount() = showLinkMyzoneDialog()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Continues only for the Myzone link request with an OK result. A cancelled login or any
        // other request code does nothing here, so the user stays on the menu.
        if (ActivityRequestCode.MY_ZONE_LINK_ACCOUNT.isResultOk(requestCode, resultCode))
            navigator.navigateToMyzone(activity)
    }

    private fun showLinkMyzoneDialog() = AppointmentDialog.Builder()
            .setTitleRes(R.string.info_title)
            .setMessageRes(R.string.settings_my_zone_link_account_message)
            .setPositiveButtonNameRes(R.string.proceed)
            .setNegativeButtonNameRes(R.string.cancel)
            .setClosableAfterCollapse(true)
            .setListener(object : SimpleDialogListener() {

                override fun onDialogPositiveClick(dialog: DialogFragment) {
                    super.onDialogPositiveClick(dialog)
                    navigator.navigateToMyzoneLoginActivityForResult(activity)
                }
            })
            .create()
            .show(childFragmentManager, null)
}
