/*
 * Describes each kind of appointment by a format (individual, group, support or their additional
 * forms), a class area (fitness, nutrition, other) and string resources for its name and package
 * title. The predicates classify entries by those two enums. getUiName, getTitle and
 * getPackageName turn the resource ids into text through a Context, and they substitute a role
 * name for the OTHER-area entries. Nothing is cached, so every call reads the resources again.
 */
package com.cyvarel.ngbt.android.app.network.entity

import android.content.Context

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.network.entity.AppointmentFormatType.ADDITIONAL_GROUP
import com.cyvarel.ngbt.android.app.network.entity.AppointmentFormatType.ADDITIONAL_SUPPORT
import com.cyvarel.ngbt.android.app.network.entity.AppointmentFormatType.GROUP
import com.cyvarel.ngbt.android.app.network.entity.AppointmentFormatType.INDIVIDUAL
import com.cyvarel.ngbt.android.app.network.entity.AppointmentFormatType.SUPPORT
import com.cyvarel.ngbt.android.app.network.entity.appointment.ClassType
import com.cyvarel.ngbt.android.app.network.entity.appointment.ClassType.FITNESS
import com.cyvarel.ngbt.android.app.network.entity.appointment.ClassType.NUTRITION
import com.cyvarel.ngbt.android.app.network.entity.appointment.ClassType.OTHER
import com.cyvarel.ngbt.android.app.utils.UiName

/**
 * Every parameter has a default, so an entry may give only stringId. packageTitleId falls back to
 * stringId, and only an entry built with no stringId at all would hold 0 there.
 */
enum class AppointmentType(val formatType: AppointmentFormatType = AppointmentFormatType.UNDEFINED,
                           val classType: ClassType = ClassType.UNDEFINED,
                           val stringId: Int = 0,
                           val packageTitleId: Int = stringId) : UiName {

    /**
     * UNDEFINED keeps the undefined format and class, so every format and class predicate returns
     * false for it.
     */
    UNDEFINED(stringId = R.string.undefined),

    FitnessGroupClasses(GROUP, FITNESS, R.string.group_fitness_class_appointment_name),

    FitnessSupportGroup(SUPPORT, FITNESS, R.string.group_fitness_support_appointment_name),

    NutritionGroupClasses(GROUP, NUTRITION, R.string.group_nutrition_class_appointment_name),

    /**
     * Entries built from stringId alone, like this one and the messaging entries, also have an
     * undefined format and class, so they fail every predicate below.
     */
    VideoLibrary(stringId = R.string.access_video_library_appointment_name),

    PublicFitnessConsultantQuestions(stringId = R.string.messaging_consult_appointment_name),

    /**
     * The public and private variants share one name string, so the UI does not tell them apart by
     * name.
     */
    PrivateFitnessConsultantQuestions(stringId = R.string.messaging_consult_appointment_name),

    // Individual appointments
    NutritionistPreProcedure(INDIVIDUAL, NUTRITION, R.string.initial_appointment_name),

    NutritionistPostProcedure(INDIVIDUAL, NUTRITION, R.string.nutrition_appointment_name),

    FitnessInstructorAppointment(INDIVIDUAL, FITNESS, R.string.fitness_appointment_name),

    NutritionistAppointment(INDIVIDUAL, NUTRITION, R.string.nutrition_appointment_name),
    // End individual appointments

    OtherGroupClasses(GROUP, OTHER, R.string.other_class_appointment_name,
            R.string.other_group_class_appointment_package_name),

    NutritionSupportGroup(SUPPORT, NUTRITION, R.string.support_nutrition_appointment_name, R.string.support_nutrition_appointment_package_name),

    OtherSupportGroup(SUPPORT, OTHER, R.string.support_other_class_appointment_name,
            R.string.support_other_class_appointment_package_name),

    OtherConsultantAppointment(INDIVIDUAL, OTHER, R.string.other_appointment_name,
            R.string.other_appointment_package_name),

    NutritionAdditionalAppointment(INDIVIDUAL, NUTRITION, R.string.nutrition_appointment_name,
            R.string.other_nutrition_appointment_package_name),

    FitnessAdditionalAppointment(INDIVIDUAL, FITNESS, R.string.fitness_appointment_name,
            R.string.other_fitness_appointment_package_name),

    OtherAdditionalAppointment(INDIVIDUAL, OTHER, R.string.other_appointment_name,
            R.string.other_appointment_package_name),

    AdditionalNutritionGroupClass(ADDITIONAL_GROUP, NUTRITION, R.string.group_nutrition_class_appointment_name,
            R.string.group_nutrition_class_appointment_name),

    AdditionalFitnessGroupClass(ADDITIONAL_GROUP, FITNESS, R.string.group_fitness_class_appointment_name,
            R.string.group_fitness_class_appointment_name),

    AdditionalOtherGroupClass(ADDITIONAL_GROUP, OTHER, R.string.other_class_appointment_name,
            R.string.other_group_class_appointment_package_name),

    AdditionalNutritionSupportGroup(ADDITIONAL_SUPPORT, NUTRITION, R.string.support_nutrition_appointment_name,
            R.string.support_nutrition_appointment_package_name),

    AdditionalFitnessSupportGroup(ADDITIONAL_SUPPORT, FITNESS, R.string.group_additional_fitness_support_appointment_name,
            R.string.group_fitness_support_appointment_name),

    AdditionalOtherSupportGroup(ADDITIONAL_SUPPORT, OTHER, R.string.support_other_class_appointment_name,
            R.string.support_other_class_appointment_package_name),

    // Other ----------------
    PublicNutritionSpecialistQuestions(stringId = R.string.messaging_appointment_name),

    PrivateNutritionSpecialistQuestions(stringId = R.string.messaging_appointment_name),

    PublicOtherConsultantQuestions(stringId = R.string.messaging_appointment_name),

    PrivateOtherConsultantQuestions(stringId = R.string.messaging_appointment_name),

    ConsultantQuestions(stringId = R.string.messaging_appointment_name);

    /**
     * Matches the INDIVIDUAL format only. The additional individual entries, such as
     * NutritionAdditionalAppointment, are declared INDIVIDUAL too, so they count here.
     */
    fun isIndividual() = formatType == INDIVIDUAL

    /**
     * Matches only the plain GROUP format; ADDITIONAL_GROUP entries return false here and are
     * caught by isAdditionalGroupOrSupport instead.
     */
    fun isGroup() = formatType == GROUP

    fun isSupport() = formatType == SUPPORT

    fun isGroupOrSupport() = isGroup() || isSupport()

    private val isAdditionalGroup
        get() = formatType == ADDITIONAL_GROUP

    private val isAdditionalSupport
        get() = formatType == ADDITIONAL_SUPPORT

    fun isAdditionalGroupOrSupport() = isAdditionalGroup || isAdditionalSupport

    // Types whose name format takes the role name as an argument
    private val isAppointmentTypeExists
        get() = OtherGroupClasses.ordinal == ordinal || OtherConsultantAppointment.ordinal == ordinal
                || OtherSupportGroup.ordinal == ordinal || OtherAdditionalAppointment.ordinal == ordinal
                || AdditionalOtherGroupClass.ordinal == ordinal || AdditionalOtherSupportGroup.ordinal == ordinal

    /**
     * The class predicates ignore format, so FitnessGroupClasses and FitnessAdditionalAppointment
     * both count as fitness classes.
     */
    fun isFitnessClass() = classType == FITNESS

    fun isNutritionClass() = classType == NUTRITION

    fun isOtherClass() = classType == OTHER

    fun isIndividualOrSupport() = isIndividual() || isSupport()

    /**
     * True only for FitnessInstructorAppointment and FitnessAdditionalAppointment, the two entries
     * that are both INDIVIDUAL and FITNESS.
     */
    fun isIndividualFitnessClass() = isIndividual() && isFitnessClass()

    /**
     * Fetches the plain name, then formats it with roleName only for the six entries listed in
     * isAppointmentTypeExists, which match by ordinal the six OTHER-class entries declared here.
     * For example, OtherSupportGroup gets roleName inserted, while FitnessGroupClasses returns the
     * resource text as it is. String.format uses the default locale.
     */
    fun getUiName(context: Context, roleName: String) = getUiName(context).let { stringName ->
        if (isAppointmentTypeExists) {
            String.format(stringName, roleName)
        } else {
            stringName
        }
    }

    fun getTitle(context: Context, roleName: String?): String {
        // Picks the resource. Plain GROUP entries share one video class title, and SUPPORT entries
        // split into a fitness title and a common support title. Every other entry, ADDITIONAL_
        // formats included, falls back to its own stringId.
        val titleResId = when {
            isGroup() -> R.string.video_class_title
            isSupport() -> when {
                isFitnessClass() -> R.string.group_fitness_support_appointment_name
                else -> R.string.support_group_title
            }
            else -> stringId
        }
        // Role-name substitution here depends on isOtherClass, not on the list that getUiName
        // uses. Trace: OtherSupportGroup is SUPPORT and not fitness, so support_group_title is
        // loaded with roleName as its argument; AdditionalFitnessGroupClass is not GROUP, so it
        // uses its own stringId with no argument.
        return if (isOtherClass()) {
            context.getString(titleResId, roleName)
        } else {
            context.getString(titleResId)
        }
    }

    fun getPackageName(context: Context): String = when {
        // Zero marks a missing package title and yields an empty string instead of a resource
        // lookup, since Resources cannot resolve an id of 0.
        packageTitleId != 0 -> context.getString(packageTitleId)
        else -> String.EMPTY
    }

    /**
     * Returns the unformatted resource string, and the roleName overload above builds on it.
     */
    override fun getUiName(context: Context): String {
        return context.getString(stringId)
    }
}
