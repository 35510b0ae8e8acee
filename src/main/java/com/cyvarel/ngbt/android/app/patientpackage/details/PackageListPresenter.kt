/*
 * Loads the patient details and the patient's packages in one zipped request, stores parts of the
 * result in preferences and turns the packages into group view models for the list. loadData shows
 * loading, then sendDataRequests runs both calls through the request executor. On success the
 * combined result list is wrapped in PackageListResponseData and handed to onDataReceived. That
 * method saves the patient, records whether additional packages exist and builds the groups, with
 * the footer buttons appended last. When no expiration date is set, it asks the view to show the
 * specify-program dialog, at most once per presenter instance.
 */
package com.cyvarel.ngbt.android.app.patientpackage.details

import android.app.Application

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.PackageEntity
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import com.cyvarel.ngbt.android.app.network.response.data.PackageListResponseData
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.network.service.renew.RenewPackageService
import com.cyvarel.ngbt.android.app.patientpackage.BasePackageListPresenter
import com.cyvarel.ngbt.android.app.patientpackage.adapter.PackageItemType
import com.cyvarel.ngbt.android.app.patientpackage.model.PackageGroupItemViewModel
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.utils.date.DateFormatUtils
import com.cyvarel.ngbt.android.app.utils.date.DatePatternType
import com.cyvarel.ngbt.android.app.utils.rxjava.ZipRequestsUtils

import javax.inject.Inject

class PackageListPresenter @Inject constructor(
        application: Application,
        navigator: Navigator,
        preferenceProvider: PreferenceProvider,
        requestExecutor: RequestExecutor,
        apiService: ApiService,
        renewPackageService: RenewPackageService
) : BasePackageListPresenter<PackageListView>(
        application, navigator, preferenceProvider, requestExecutor, apiService, renewPackageService
) {
    /**
     * This is set the first time the dialog is requested, so later loads by this presenter, such
     * as pull-to-refresh, do not show it again.
     */
    private var isSpecifyProgramDialogShown = false

    override fun loadData(pullToRefresh: Boolean) {
        showLoading(pullToRefresh)
        sendDataRequests(pullToRefresh)
    }

    private fun sendDataRequests(pullToRefresh: Boolean) {
        // The two requests are zipped into one call, so onSuccess gets a single list holding both
        // results. The pullToRefresh flag is passed on to the base callback along with this
        // presenter.
        requestExecutor.executeZip(
                ZipRequestsUtils.zipSingleRequests(*arrayOf(
                        apiService.getPatientDetails(),
                        apiService.getPatientPackage()
                )),
                object : BaseLceResponseCallback<List<Any>>(this, pullToRefresh) {
                    override fun onSuccess(result: List<Any>) {
                        onDataReceived(PackageListResponseData(result))
                    }
                }
        )
    }

    fun onDataReceived(data: PackageListResponseData) {
        preferenceProvider.patient.saveEntity(data.patientEntity)
        // A missing packages entity counts as having no additional packages.
        preferenceProvider.user.setHasAdditional(data.packagesEntity?.isHaveAdditional ?: false)
        // A null packages entity or a null list gives an empty list, so the view still gets a list
        // that holds only the footer buttons.
        val packages = data.packagesEntity?.packages.orEmpty()
        setData(prepareGroupItemModels(packages))

        // A null patient entity also counts as having no date. Example: the first load with no
        // expiration date shows the dialog and sets the flag, and a pull-to-refresh with the same
        // data skips it.
        if (data.patientEntity?.packageExpirationDate == null && !isSpecifyProgramDialogShown) {
            isSpecifyProgramDialogShown = true
            view?.showSpecifyProgramDialog()
        }
    }

    /**
     * Each entity becomes one group whose children are built from its appointments. Groups keep
     * the order of the entities, except where addPackage merges renewal groups, and the footer
     * buttons always come last.
     */
    private fun prepareGroupItemModels(packageEntities: List<PackageEntity>): List<PackageGroupItemViewModel> {
        val packages = mutableListOf<PackageGroupItemViewModel>()
        packageEntities.forEach { packageEntity ->
            val packageItemModels = prepareChildItemModels(packageEntity.appointments, false, packageEntity)
            val packageGroupTitle = getPackageGroupTitle(packageEntity)
            val groupItemModel = PackageGroupItemViewModel(
                    PackageItemType.GROUP_ITEM,
                    packageGroupTitle,
                    packageItemModels
            )
            initGroupItemViewModel(groupItemModel, packageEntity)
            addPackage(packages, groupItemModel)
        }

        packages += getFooterButtons()
        return packages
    }

    private fun getPackageGroupTitle(packageEntity: PackageEntity): String {
        val title = if (packageEntity.isRenew) R.string.renewal_package else R.string.current_package
        return context.getString(title)
    }

    private fun initGroupItemViewModel(groupModel: PackageGroupItemViewModel,
                                       packageEntity: PackageEntity) {
        // A missing start or expiration date stays null instead of being formatted.
        groupModel.startDate = packageEntity.startDate?.let {
            DateFormatUtils.formatDate(context, DatePatternType.DATE, it)
        }
        groupModel.endDate = packageEntity.expirationDate?.let {
            DateFormatUtils.formatDate(context, DatePatternType.DATE, it)
        }
        groupModel.name = packageEntity.name
        groupModel.isRenew = packageEntity.isRenew
    }

    // A renewal package is merged into an already added renewal group, if there is one
    private fun addPackage(packageGroups: MutableCollection<PackageGroupItemViewModel>,
                           addedPackageGroup: PackageGroupItemViewModel) {

        // Example: entities [current, renew A, renew B] give two groups, current and one renewal
        // group holding A's items followed by B's. B's own title, dates and name are dropped.
        if (addedPackageGroup.isRenew) {
            packageGroups.firstOrNull { it.isRenew }?.let {
                it.items.addAll(addedPackageGroup.items)
                // This return leaves addPackage, so the merged group is never added as a separate
                // entry.
                return
            }
        }
        packageGroups.add(addedPackageGroup)
    }

}
