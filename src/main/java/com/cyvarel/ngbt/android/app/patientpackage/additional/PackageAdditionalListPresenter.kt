/*
 * Loads the patient's additional package appointments and turns them into list models. On success,
 * entities are merged per appointment type and duration type, then converted to child models by
 * the base presenter. The children are wrapped in a single hidden group, followed by the footer
 * buttons. The loading state is shown before the request, and the callback receives the
 * pull-to-refresh flag.
 */
package com.cyvarel.ngbt.android.app.patientpackage.additional

import android.app.Application

import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.PackageAppointmentEntity
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.network.service.renew.RenewPackageService
import com.cyvarel.ngbt.android.app.patientpackage.BasePackageListPresenter
import com.cyvarel.ngbt.android.app.patientpackage.adapter.PackageItemType
import com.cyvarel.ngbt.android.app.patientpackage.model.PackageGroupItemViewModel
import com.cyvarel.ngbt.android.app.patientpackage.model.PackageItemViewModel
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider

import javax.inject.Inject

class PackageAdditionalListPresenter @Inject constructor(application: Application,
                                                         navigator: Navigator,
                                                         preferenceProvider: PreferenceProvider,
                                                         requestExecutor: RequestExecutor,
                                                         apiService: ApiService,
                                                         renewPackageService: RenewPackageService)
    : BasePackageListPresenter<PackageAdditionalListView>(application,
                                                          navigator,
                                                          preferenceProvider,
                                                          requestExecutor,
                                                          apiService,
                                                          renewPackageService) {

    override fun loadData(pullToRefresh: Boolean) {
        showLoading(pullToRefresh)
        requestExecutor.execute(apiService.getAdditionalPatientPackage(true), object : BaseLceResponseCallback<List<PackageAppointmentEntity>>(this, pullToRefresh) {
            override fun onSuccess(result: List<PackageAppointmentEntity>) {
                setData(prepareGroupItemModels(prepareChildItemModels(groupAdditionalAppointments(result), true, null)))
            }
        })
    }

    /**
     * Merges entities that share an appointment type and duration type into the first entity of
     * each pair, keeping first-occurrence order. The kept entity is changed in place: its
     * visitsLeft becomes the sum over its pair, and its consultant roles gain every role from the
     * others without repeats. Example: A/short with 2 visits, B/short with 1, then A/short with 3
     * gives A/short with 5, then B/short with 1. An empty input returns an empty list.
     */
    internal fun groupAdditionalAppointments(appointmentsList: List<PackageAppointmentEntity>): List<PackageAppointmentEntity> {
        val newList = mutableListOf<PackageAppointmentEntity>()
        // Keeps one appointment per appointment type and duration type
        val uniqueItemsSet = HashSet<Pair<Any?, Any?>>()
        // HashSet.add returns false for a pair already seen, so the filter keeps only the first
        // entity of each pair.
        val uniqueItemsList = appointmentsList.filter { uniqueItemsSet.add(Pair(it.appointmentType, it.durationType)) }

        // Counts summary of remaining visits for each appointment
        uniqueItemsList.forEach { outerItem ->
            val sameItemList = appointmentsList.filter { it.appointmentType == outerItem.appointmentType && it.durationType == outerItem.durationType }
            // Starts from zero because sameItemList also holds outerItem itself, whose own value
            // is added in the loop below.
            var visitsLeft = 0
            sameItemList.forEach { innerItem -> visitsLeft += innerItem.visitsLeft }

            // Counts summary of consultations for each appointment
            sameItemList.forEach { innerItem ->
                innerItem.consultantRolesList?.forEach { consultationItem ->
                    if (outerItem.consultantRolesList?.contains(consultationItem) != true) outerItem.consultantRolesList = outerItem.consultantRolesList.orEmpty().plus(consultationItem)
                }
            }
            outerItem.visitsLeft = visitsLeft

            newList.add(outerItem)
        }

        return newList
    }

    internal fun prepareGroupItemModels(childModels: List<PackageItemViewModel>): List<PackageGroupItemViewModel> {
        return mutableListOf<PackageGroupItemViewModel>().apply {
            // All children sit under one group with an empty title and the hidden type, which the
            // group holder draws at a height of 1 pixel, so this header takes almost no space.
            add(PackageGroupItemViewModel(PackageItemType.HIDDEN_GROUP_ITEM, String.EMPTY, childModels))
            addAll(getFooterButtons())
        }
    }
}
