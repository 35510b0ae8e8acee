/*
 * Base presenter for package list screens. Subclasses implement loadData and assemble their rows
 * with two shared helpers. Footer group rows are chosen from flags on the stored patient entity.
 * Child rows come from appointment entities that are first normalized and then converted by
 * PackageUtils. Renewal is handed to RenewPackageService.
 */
package com.cyvarel.ngbt.android.app.patientpackage

import android.app.Application
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.PackageAppointmentEntity
import com.cyvarel.ngbt.android.app.network.entity.PackageEntity
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.network.service.renew.RenewPackageService
import com.cyvarel.ngbt.android.app.patientpackage.adapter.PackageItemType
import com.cyvarel.ngbt.android.app.patientpackage.model.PackageGroupItemViewModel
import com.cyvarel.ngbt.android.app.patientpackage.model.PackageItemViewModel
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.utils.PackageUtils

abstract class BasePackageListPresenter<V : BasePackageListView> constructor(application: Application,
                                                                             navigator: Navigator,
                                                                             preferenceProvider: PreferenceProvider,
                                                                             protected val requestExecutor: RequestExecutor,
                                                                             protected val apiService: ApiService,
                                                                             private val renewPackageService: RenewPackageService) :
        BaseLcePresenter<V>(application, navigator, preferenceProvider) {

    abstract fun loadData(pullToRefresh: Boolean)

    fun renewPackage() {
        // The service receives this presenter itself.
        renewPackageService.execute(this)
    }

    /**
     * Rows are added in a fixed order, additional items before renew. For example, isHideGetMore
     * false and canRenewPackage true yield two rows: [ADDITIONAL_ITEMS, RENEW_PACKAGE].
     */
    protected fun getFooterButtons(): List<PackageGroupItemViewModel> {
        val mutableList = mutableListOf<PackageGroupItemViewModel>()
        val patientEntity = preferenceProvider.patient.entity

        // The comparison is with false, so a null patient entity or a null flag hides the
        // additional items row.
        if (patientEntity?.isHideGetMore == false) {
            mutableList.add(PackageGroupItemViewModel(PackageItemType.ADDITIONAL_ITEMS_FOOTER_ITEM, context.getString(R.string.package_additional_items)))
        }
        // The renew row appears only when the flag is true; null is treated as no.
        if(patientEntity?.canRenewPackage == true) {
            mutableList.add(PackageGroupItemViewModel(PackageItemType.RENEW_PACKAGE_FOOTER_ITEM, context.getString(R.string.renew_package)))
        }
        return mutableList
    }

    /**
     * The same isAdditional value drives both normalization and conversion. packageEntity is
     * passed only to the conversion step and may be null.
     */
    protected fun prepareChildItemModels(packageEntities: List<PackageAppointmentEntity>, isAdditional: Boolean, packageEntity: PackageEntity?): List<PackageItemViewModel> {
        val list = PackageUtils.normalizedPackages(packageEntities, isAdditional)
        return PackageUtils.convertToPackageItemViewModels(context, list, packageEntity, isAdditional)
    }
}
