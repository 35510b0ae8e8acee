/*
 * Shows the patient's package list screen on top of the shared package list fragment, with its
 * presenter taken from the application component. The presenter calls showSpecifyProgramDialog
 * when the loaded patient has no package expiration date. The dialog's positive button sends the
 * user to the account screen.
 */
package com.cyvarel.ngbt.android.app.patientpackage.details

import androidx.fragment.app.DialogFragment

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.dialog.base.SimpleDialogListener
import com.cyvarel.ngbt.android.app.patientpackage.BasePackageListFragment

class PackageListFragment : BasePackageListFragment<PackageListView, PackageListPresenter>(), PackageListView {

    override fun getToolbarTitle(): String = getString(R.string.package_details)

    override fun createPresenter(): PackageListPresenter =
            VhpApplication.appComponents.packageListPresenter()

    override fun injectDependencies() {
        VhpApplication.appComponents.inject(this)
    }

    /**
     * On Yes, the base listener runs first and then the user goes to the account screen. No has no
     * override here.
     */
    override fun showSpecifyProgramDialog() {
        AppointmentDialog.Builder()
                .setTitleRes(R.string.warning)
                .setMessageRes(R.string.specify_program_date)
                .setPositiveButtonNameRes(R.string.yes)
                .setNegativeButtonNameRes(R.string.no)
                .setClosableAfterCollapse(true)
                .setListener(object : SimpleDialogListener() {
                    override fun onDialogPositiveClick(dialog: DialogFragment) {
                        super.onDialogPositiveClick(dialog)
                        navigator.navigateToAccount(activity)
                    }
                })
                .create()
                .show(childFragmentManager, null)
    }
}
