/*
 * Shows a patient's package as an expandable list of group rows. Loading is handed to the
 * presenter, which pushes results back through setData. setData builds a new
 * PackageExpandableListAdapter for each data set and keeps it for refresh clearing and empty-view
 * checks. Row clicks come back through the PackageListItemClickListener callbacks and turn into
 * navigation, renew requests, or tooltips on the host PackageActivity. A successful scheduling
 * result with the redirect flag set leads to a follow-up popup.
 */
package com.cyvarel.ngbt.android.app.patientpackage

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseMvpLceListFragment
import com.cyvarel.ngbt.android.app.extensions.setToolbarTitle
import com.cyvarel.ngbt.android.app.navigation.ActivityRequestCode
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.AppointmentType
import com.cyvarel.ngbt.android.app.network.entity.DurationType
import com.cyvarel.ngbt.android.app.patientpackage.adapter.PackageExpandableListAdapter
import com.cyvarel.ngbt.android.app.patientpackage.adapter.PackageItemType
import com.cyvarel.ngbt.android.app.patientpackage.adapter.PackageListItemClickListener
import com.cyvarel.ngbt.android.app.patientpackage.model.PackageGroupItemViewModel
import com.cyvarel.ngbt.android.app.patientpackage.model.PackageItemViewModel
import com.cyvarel.ngbt.android.app.utils.DialogUtils
import javax.inject.Inject

abstract class BasePackageListFragment<V : BasePackageListView, P : BasePackageListPresenter<V>> : BaseMvpLceListFragment<PackageGroupItemViewModel, V, P>(), BasePackageListView, PackageListItemClickListener {

    @Inject
    lateinit var navigator: Navigator

    private var packageAdapter: PackageExpandableListAdapter? = null

    abstract fun getToolbarTitle(): String
    /**
     * No adapter exists up front; setData creates one once data arrives, so the base class gets
     * null here.
     */
    override fun createAdapter() = null

    override fun getLayoutRes() = R.layout.fragment_package_list

    override fun onResume() {
        super.onResume()
        // This runs on every resume rather than once, so the title is applied again whenever the
        // fragment comes back to the foreground.
        activity?.apply { setToolbarTitle(getToolbarTitle()) }
    }

    override fun loadData(pullToRefresh: Boolean) {
        // Only pull-to-refresh clears the existing rows before reloading. Before the first
        // setData, packageAdapter is null and nothing is cleared.
        if (pullToRefresh)
            packageAdapter?.clearAdapter()
        presenter.loadData(pullToRefresh)
    }

    override fun setData(data: List<PackageGroupItemViewModel>) {
        // Each call replaces the previous adapter instead of updating it in place.
        val adapter = PackageExpandableListAdapter(data, this)
        recyclerView?.adapter = adapter
        adapter.notifyDataSetChanged()
        // Groups start expanded.
        adapter.expandAllWithoutRenew()
        // Stored after it is attached so that loadData can clear it and setupEmptyView can inspect
        // it.
        packageAdapter = adapter
        clearRefreshing()
        // This runs after the new adapter is stored, so the empty view reflects the data just set
        // and not the previous list.
        setupEmptyView()
    }

    override fun setupEmptyView() {
        setupEmptyView(packageAdapter)
    }

    override fun onItemClick(viewType: PackageItemType) {
        // Only the two footer types react; any other item type is ignored here.
        when {
            viewType == PackageItemType.RENEW_PACKAGE_FOOTER_ITEM -> presenter.renewPackage()
            viewType == PackageItemType.ADDITIONAL_ITEMS_FOOTER_ITEM -> navigator.navigateToOnlineStore(activity)
        }
    }

    override fun onBrowseClick() {
        navigator.navigateToMediaLibraryMenu(activity)
    }

    override fun onScheduleClick(itemViewModel: PackageItemViewModel) {
        // Without an appointment entity, both the appointment type and the duration fall back to
        // UNDEFINED.
        navigator.navigateToAppointmentSchedulerForResult(activity,
                itemViewModel.packageAppointmentEntity?.appointmentType ?: AppointmentType.UNDEFINED,
                itemViewModel.packageAppointmentEntity?.durationType ?: DurationType.UNDEFINED)
    }

    override fun onRegisterClick() {
        navigator.navigateToAvailableEvents(activity)
    }

    override fun onNewQuestionClick() {
        navigator.navigateToNewQuestion(activity)
    }

    override fun onUnderlinedViewClick(view: View, itemViewModel: PackageItemViewModel) {
        (activity as? PackageActivity)?.let {
            // An unavailability reason takes priority: its string is shown and the consultant
            // roles are skipped.
            if (itemViewModel.packageAppointmentEntity != null
                    && itemViewModel.packageAppointmentEntity!!.unavailableType != null) {
                it.showToolTip(view, itemViewModel.packageAppointmentEntity!!.unavailableType!!.stringId, Gravity.TOP)
                return
            }
            showConsultantsSpecialityListTooltip(view, it, itemViewModel)
        }
    }

    override fun showRenewSuccess() {
        DialogUtils.showRenewSuccessDialog(childFragmentManager)
    }

    private fun showConsultantsSpecialityListTooltip(view: View, activity: PackageActivity, itemViewModel: PackageItemViewModel) {
        // With a null entity or a null roles list, an empty list is passed on.
        activity.showToolTip(view, itemViewModel.packageAppointmentEntity?.consultantRolesList ?: emptyList(), Gravity.TOP)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reacts only to an OK result for ADD_NEW_APPOINTMENT that carries
        // REDIRECT_TO_HEALTH_BACKGROUND set to true; a missing intent or a missing extra does
        // nothing.
        if (ActivityRequestCode.ADD_NEW_APPOINTMENT.isResultOk(requestCode, resultCode) && data != null
                && data.getBooleanExtra("REDIRECT_TO_HEALTH_BACKGROUND", false)) {
            DialogUtils.showGoFurtherPopup(activity, parentFragmentManager, navigator)
        }
    }
}
