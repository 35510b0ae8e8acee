/*
 * Builds the data for the package screen. It picks a label icon for each appointment type, drops
 * and merges package appointment entries, and turns entries into an ordered list of view models.
 * Normalization and conversion are separate calls, and merging of visit counts happens only in
 * normalizedPackages. The merge writes the summed counts into the entity objects the caller passed
 * in.
 */
package com.cyvarel.ngbt.android.app.utils

import android.content.Context

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.network.entity.AppointmentType
import com.cyvarel.ngbt.android.app.network.entity.AppointmentType.*
import com.cyvarel.ngbt.android.app.network.entity.PackageAppointmentEntity
import com.cyvarel.ngbt.android.app.network.entity.PackageEntity
import com.cyvarel.ngbt.android.app.patientpackage.adapter.PackageItemType
import com.cyvarel.ngbt.android.app.patientpackage.model.PackageItemViewModel
import com.cyvarel.ngbt.android.app.utils.date.DateFormatHelper
import com.cyvarel.ngbt.android.app.utils.date.DatePatternType

import kotlin.jvm.JvmStatic

object PackageUtils {

    @JvmStatic
    fun getAppointmentTypeImage(appointmentType: AppointmentType?): Int {
        // A null type falls to the else branch, as does any type not listed, giving the additional
        // appointment label.
        return when (appointmentType) {
            NutritionGroupClasses, NutritionSupportGroup, AdditionalNutritionSupportGroup,
            AdditionalNutritionGroupClass, FitnessGroupClasses, FitnessSupportGroup,
            AdditionalFitnessSupportGroup, AdditionalFitnessGroupClass, OtherGroupClasses,
            OtherSupportGroup, AdditionalOtherSupportGroup, AdditionalOtherGroupClass ->
                R.drawable.ic_label_class
            NutritionistPreProcedure, NutritionistPostProcedure, NutritionistAppointment,
            NutritionAdditionalAppointment ->
                R.drawable.ic_label_nutrition_appointment
            FitnessInstructorAppointment, FitnessAdditionalAppointment ->
                R.drawable.ic_label_fitness_appointment
            VideoLibrary ->
                R.drawable.ic_label_video_lib
            PublicFitnessConsultantQuestions, PrivateFitnessConsultantQuestions, PublicNutritionSpecialistQuestions,
            PrivateNutritionSpecialistQuestions, PublicOtherConsultantQuestions, PrivateOtherConsultantQuestions,
            ConsultantQuestions ->  R.drawable.ic_label_consulting_appointment
            else -> R.drawable.ic_label_additional_appointment
        }
    }

    @JvmStatic
    fun normalizedPackages(packageList: List<PackageAppointmentEntity>, isAdditional: Boolean): List<PackageAppointmentEntity> {
        val filteredList = filterPackageList(packageList)
        val normalizedList = mutableListOf<PackageAppointmentEntity>()

        // Unlimited entries on the main package are kept as they are. Every other entry goes
        // through addOrUpdatePackageEntity, which merges only when isAdditional is true, so
        // limited main-package entries are appended without merging.
        filteredList.forEach { item ->
            when {
                isAdditional || !item.isUnlimited -> addOrUpdatePackageEntity(normalizedList, item, isAdditional)
                else -> normalizedList.add(item)
            }
        }
        return normalizedList
    }

    // Drops limited packages that have no visits left
    @JvmStatic
    private fun filterPackageList(packageList: List<PackageAppointmentEntity>): List<PackageAppointmentEntity> {
        // Removes an entry only when it is limited and either visitsLeft is negative, or
        // visitsLeft is 0 and visitsPerPeriod is not positive. For example, a limited entry with 0
        // left and 4 per period stays, while one with 0 left and 0 per period goes.
        return packageList.filterNot { item ->
            !item.isUnlimited && item.visitsLeft <= 0 && (item.visitsLeft != 0 || item.visitsPerPeriod <= 0)
        }
    }

    @JvmStatic
    private fun addOrUpdatePackageEntity(packageList: MutableList<PackageAppointmentEntity>, item: PackageAppointmentEntity, isAdditional: Boolean) {
        // Matches the first limited entry already in the result with the same appointment and
        // duration types. For example, two additional entries with 2 and 3 visits left end as one
        // entry with 5.
        val existingItem = if (isAdditional) packageList.firstOrNull { !it.isUnlimited && it.appointmentType == item.appointmentType && it.durationType == item.durationType } else null

        when {
            existingItem != null -> {
                // This mutates the matched entity, which is the caller's object added earlier, not
                // a copy.
                existingItem.visitsLeft += item.visitsLeft
                existingItem.visitsPerPeriod += item.visitsPerPeriod
            }
            else -> packageList.add(item)
        }
    }

    @JvmStatic
    fun convertToPackageItemViewModels(context: Context, packageList: List<PackageAppointmentEntity>, packageEntity: PackageEntity?, isAdditional: Boolean): List<PackageItemViewModel> {
        // This order sets the order of the groups on screen, and entries whose type is not listed
        // here are dropped.
        val optionTypeList = listOf(
            NutritionistPreProcedure, NutritionistPostProcedure,
            FitnessInstructorAppointment, OtherConsultantAppointment, OtherAdditionalAppointment,
            FitnessAdditionalAppointment, NutritionAdditionalAppointment, AdditionalNutritionGroupClass,
            AdditionalFitnessGroupClass, AdditionalOtherGroupClass, AdditionalNutritionSupportGroup,
            AdditionalFitnessSupportGroup, AdditionalOtherSupportGroup, FitnessGroupClasses,
            NutritionGroupClasses, OtherGroupClasses, FitnessSupportGroup, NutritionSupportGroup,
            OtherSupportGroup, ConsultantQuestions, VideoLibrary
        )

        // associateWith keeps insertion order, so iterating the map below follows optionTypeList.
        val optionTypeListMap = optionTypeList.associateWith { mutableListOf<PackageItemViewModel>() }
        val resultList = mutableListOf<PackageItemViewModel>()
        val expirationDateItem = getExpirationDateItem(context, packageEntity, isAdditional)

        expirationDateItem?.let { resultList.add(it) }

        packageList.forEach { packageEntity ->
            optionTypeListMap[packageEntity.appointmentType]?.add(PackageItemViewModel(packageEntity, isAdditional))
        }

        optionTypeListMap.forEach { (key, value) ->
            addOptionItems(resultList, key, value)
        }
        return resultList
    }

    @JvmStatic
    private fun getExpirationDateItem(context: Context, packageEntity: PackageEntity?, isAdditional: Boolean): PackageItemViewModel? {
        return when {
            // A main package that does not renew, or that has no package entity at all, gets the
            // plain expiration item.
            !isAdditional && packageEntity?.isRenew != true ->
                PackageItemViewModel(PackageItemType.PACKAGE_EXPIRATION_DATE_ITEM)
            // Reached only when isRenew is true, so the renew item carries the formatted
            // expiration and start dates and the package name, or EMPTY if there is none.
            !isAdditional && packageEntity != null -> {
                with(DateFormatHelper(context, DatePatternType.DATE)) {
                    PackageItemViewModel(PackageItemType.PACKAGE_EXPIRATION_RENEW_DATE_ITEM,
                        format(packageEntity.expirationDate),
                        format(packageEntity.startDate),
                        packageEntity.name ?: String.EMPTY)
                }
            }
            else -> null
        }
    }

    @JvmStatic
    private fun addOptionItems(resultList: MutableList<PackageItemViewModel>, appointmentType: AppointmentType, packageItems: List<PackageItemViewModel>) {
        // Empty groups get no header, so a type appears only when it has entries, and its header
        // item comes before them.
        if (packageItems.isNotEmpty()) {
            resultList.add(PackageItemViewModel(appointmentType))
            resultList.addAll(packageItems)
        }
    }
}
