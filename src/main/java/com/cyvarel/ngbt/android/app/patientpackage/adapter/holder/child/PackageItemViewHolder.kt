/*
 * Binds one package appointment row in a list: it picks the action button or unavailability
 * notice, and fills the remaining-visits count, visit type and visit description. Click listeners
 * are wired once per holder and read `model` only when clicked, so a recycled holder reports
 * whichever item it last bound. `bind` calls `super.bind` before reading `model`, then
 * `bindUserOptions` and `bindPackageInfo`; each first hides or resets the views it owns, because
 * the holder is reused across rows. The description comes from `showVisitInfo` and
 * `setVisitInfoFormat`, which pick plural resources by appointment type and may add a period or
 * consultant role. The text gets a hint colour, or an underlined link on the role when several
 * roles exist.
 */
package com.cyvarel.ngbt.android.app.patientpackage.adapter.holder.child

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.network.entity.AppointmentFormatType
import com.cyvarel.ngbt.android.app.network.entity.AppointmentType
import com.cyvarel.ngbt.android.app.network.entity.PackageAppointmentEntity
import com.cyvarel.ngbt.android.app.network.entity.RoleType
import com.cyvarel.ngbt.android.app.network.entity.appointment.ClassType
import com.cyvarel.ngbt.android.app.patientpackage.adapter.PackageListItemClickListener
import com.cyvarel.ngbt.android.app.patientpackage.model.PackageItemViewModel
import com.cyvarel.ngbt.android.app.utils.date.DateFormatUtils

/**
 * The listener may be null, so every click forwards through a safe call and does nothing when no
 * listener is given.
 */
class PackageItemViewHolder(itemView: View, private val itemClickListener: PackageListItemClickListener?) :
    BaseChildPackageViewHolder(itemView) {

    /**
     * Listeners are set here once, not in `bind`, so rebinding never stacks handlers; each lambda
     * reads `model` when clicked rather than capturing it.
     */
    init {
        itemView.findViewById<Button>(R.id.buttonBrowse).setOnSingleClickListener {
            itemClickListener?.onBrowseClick()
        }
        itemView.findViewById<LinearLayout>(R.id.buttonSchedule).setOnSingleClickListener {
            // Only the schedule and unavailability callbacks get the bound model; the browse,
            // question and register callbacks receive no item data.
            itemClickListener?.onScheduleClick(model)
        }
        itemView.findViewById<Button>(R.id.buttonQuestion).setOnSingleClickListener {
            itemClickListener?.onNewQuestionClick()
        }
        itemView.findViewById<Button>(R.id.registerButton).setOnSingleClickListener {
            itemClickListener?.onRegisterClick()
        }
        itemView.findViewById<TextView>(R.id.whyUnavailable).setOnSingleClickListener { view ->
            if (model.packageAppointmentEntity?.unavailableType != null) {
                // Clicks on the unavailability link are ignored unless the entity carries an
                // `unavailableType`, so the callback always has a reason to show.
                itemClickListener?.onUnderlinedViewClick(view, model)
            }
        }
    }

    override fun bind(itemModel: PackageItemViewModel) {
        super.bind(itemModel)
        // With no entity, neither helper runs and the method ends here.
        val packageAppointmentEntity = model.packageAppointmentEntity ?: return
        // The two helpers touch separate views, apart from `visitsInfo`, which only
        // `bindPackageInfo` and its callees handle.
        bindUserOptions(packageAppointmentEntity)
        bindPackageInfo(packageAppointmentEntity)
    }

    /**
     * Called only from `configureConsultantRoleString` when the entity has several roles, so the
     * underlined role text opens the same callback as the unavailability link.
     */
    private fun initVisitsInfoTextClickListener(packageAppointmentEntity: PackageAppointmentEntity) {
        // Without any consultant roles, no listener is set; bindPackageInfo has already removed
        // the one of an earlier item.
        if (packageAppointmentEntity.consultantRolesList.isNullOrEmpty()) return
        val visitsInfo: TextView = itemView.findViewById(R.id.visitsInfo)
        visitsInfo.setOnClickListener { view ->
            itemClickListener?.onUnderlinedViewClick(view, model)
        }
    }

    /**
     * Unavailability wins over type: when `isAvailableByType()` is false, only the notice and its
     * explanation link show, and no action button appears.
     */
    private fun bindUserOptions(packageAppointmentEntity: PackageAppointmentEntity) {
        hideAllUserOptions()
        if (!packageAppointmentEntity.isAvailableByType()) {
            itemView.findViewById<TextView>(R.id.unavailableView).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.whyUnavailable).visibility = View.VISIBLE
        } else {
            // Each type group maps to exactly one action button. Types not listed fall to the
            // empty `else`, so the row shows no action.
            when (packageAppointmentEntity.appointmentType) {
                AppointmentType.VideoLibrary -> {
                    itemView.findViewById<Button>(R.id.buttonBrowse).visibility = View.VISIBLE
                }
                AppointmentType.ConsultantQuestions,
                AppointmentType.PublicOtherConsultantQuestions,
                AppointmentType.PublicNutritionSpecialistQuestions,
                AppointmentType.PrivateOtherConsultantQuestions,
                AppointmentType.PrivateNutritionSpecialistQuestions,
                AppointmentType.PublicFitnessConsultantQuestions,
                AppointmentType.PrivateFitnessConsultantQuestions -> {
                    itemView.findViewById<Button>(R.id.buttonQuestion).visibility = View.VISIBLE
                }
                AppointmentType.NutritionistPreProcedure,
                AppointmentType.NutritionistPostProcedure,
                AppointmentType.NutritionistAppointment,
                AppointmentType.FitnessInstructorAppointment,
                AppointmentType.OtherConsultantAppointment,
                AppointmentType.FitnessAdditionalAppointment,
                AppointmentType.NutritionAdditionalAppointment,
                AppointmentType.OtherAdditionalAppointment -> {
                    itemView.findViewById<LinearLayout>(R.id.buttonSchedule).visibility = View.VISIBLE
                }

                AppointmentType.NutritionGroupClasses,
                AppointmentType.FitnessGroupClasses,
                AppointmentType.OtherGroupClasses,
                AppointmentType.NutritionSupportGroup,
                AppointmentType.FitnessSupportGroup,
                AppointmentType.AdditionalOtherGroupClass,
                AppointmentType.AdditionalFitnessGroupClass,
                AppointmentType.AdditionalFitnessSupportGroup,
                AppointmentType.AdditionalNutritionGroupClass,
                AppointmentType.AdditionalNutritionSupportGroup,
                AppointmentType.AdditionalOtherSupportGroup,
                AppointmentType.OtherSupportGroup -> {
                    // Group classes and support groups are registered for, not scheduled, whether
                    // or not they are unlimited.
                    itemView.findViewById<Button>(R.id.registerButton).visibility = View.VISIBLE
                }
                else -> {
                }
            }
        }
    }

    /**
     * Hides all six option views so nothing from an earlier row stays visible; `bindUserOptions`
     * then turns at most two back on.
     */
    private fun hideAllUserOptions() {
        itemView.findViewById<LinearLayout>(R.id.buttonSchedule).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.unavailableView).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.whyUnavailable).visibility = View.GONE
        itemView.findViewById<Button>(R.id.registerButton).visibility = View.GONE
        itemView.findViewById<Button>(R.id.buttonQuestion).visibility = View.GONE
        itemView.findViewById<Button>(R.id.buttonBrowse).visibility = View.GONE
    }

    /**
     * Resets every info view before choosing what to show. Question and video types always show an
     * unlimited note; individual appointments always show visit counts; group types show the
     * unlimited note or counts depending on `isUnlimited`. Types not listed leave everything
     * hidden.
     */
    private fun bindPackageInfo(packageAppointmentEntity: PackageAppointmentEntity) {
        itemView.findViewById<TextView>(R.id.visitsLeft).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.visitType).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.visitsInfo).visibility = View.GONE
        // An earlier row with several roles may have left a click listener here.
        // `setOnClickListener` marks the view clickable even when given null, so `isClickable` is
        // reset on the next line, after it.
        itemView.findViewById<TextView>(R.id.visitsInfo).setOnClickListener(null)
        itemView.findViewById<TextView>(R.id.visitsInfo).isClickable = false
        itemView.findViewById<TextView>(R.id.unlimInfo).visibility = View.GONE

        when (packageAppointmentEntity.appointmentType) {
            AppointmentType.ConsultantQuestions,
            AppointmentType.PublicOtherConsultantQuestions,
            AppointmentType.PublicNutritionSpecialistQuestions,
            AppointmentType.PrivateOtherConsultantQuestions,
            AppointmentType.PrivateNutritionSpecialistQuestions,
            AppointmentType.PublicFitnessConsultantQuestions,
            AppointmentType.PrivateFitnessConsultantQuestions -> {
                showUnlimInfo(R.string.text_unlim_consulting)
            }
            AppointmentType.VideoLibrary -> {
                showUnlimInfo(R.string.text_unlim_video_lib)
            }

            AppointmentType.NutritionistPreProcedure,
            AppointmentType.NutritionistPostProcedure,
            AppointmentType.NutritionistAppointment,
            AppointmentType.FitnessInstructorAppointment,
            AppointmentType.OtherConsultantAppointment,
            AppointmentType.FitnessAdditionalAppointment,
            AppointmentType.NutritionAdditionalAppointment,
            AppointmentType.OtherAdditionalAppointment -> showVisitInfo(packageAppointmentEntity)

            AppointmentType.NutritionGroupClasses,
            AppointmentType.FitnessGroupClasses,
            AppointmentType.OtherGroupClasses,
            AppointmentType.NutritionSupportGroup,
            AppointmentType.FitnessSupportGroup,
            AppointmentType.AdditionalOtherGroupClass,
            AppointmentType.AdditionalFitnessGroupClass,
            AppointmentType.AdditionalNutritionGroupClass,
            AppointmentType.AdditionalFitnessSupportGroup,
            AppointmentType.AdditionalNutritionSupportGroup,
            AppointmentType.AdditionalOtherSupportGroup,
            AppointmentType.OtherSupportGroup -> {
                if (packageAppointmentEntity.isUnlimited) {
                    showUnlimInfo(R.string.text_unlim_group_class)
                } else {
                    showVisitInfo(packageAppointmentEntity)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Returns the role text and, as a side effect, sets whether `visitsInfo` is clickable. Several
     * roles give the generic plural label, built with quantity 2 so the plural form is chosen; one
     * role gives that role's name.
     */
    private fun getConsultantRole(packageAppointmentEntity: PackageAppointmentEntity): String {
        val visitsInfo: TextView = itemView.findViewById(R.id.visitsInfo)
        return if (packageAppointmentEntity.isMultipleRoles()) {
            visitsInfo.isClickable = true
            context.resources.getQuantityString(
                R.plurals.other_consultants,
                MULTIPLE_CONSULTANT_VALUE
            )
        } else {
            visitsInfo.isClickable = false
            getConsultantRoleString(packageAppointmentEntity)
        }
    }

    /**
     * Shows a fixed unlimited text in place of the visit counts, which `bindPackageInfo` has
     * already hidden.
     */
    private fun showUnlimInfo(@StringRes stringRes: Int) {
        itemView.findViewById<TextView>(R.id.unlimInfo).visibility = View.VISIBLE
        itemView.findViewById<TextView>(R.id.unlimInfo).text = context.getString(stringRes)
    }

    /**
     * Makes all three count views visible; `setVisitLeft` may hide `visitsLeft` again when no
     * visits remain.
     */
    private fun showVisitInfo(packageAppointmentEntity: PackageAppointmentEntity) {
        itemView.findViewById<TextView>(R.id.visitsLeft).visibility = View.VISIBLE
        itemView.findViewById<TextView>(R.id.visitType).visibility = View.VISIBLE
        itemView.findViewById<TextView>(R.id.visitsInfo).visibility = View.VISIBLE
        when (packageAppointmentEntity.appointmentType.formatType) {
            // A format of null means the period suffix is never added. Unlimited individual
            // appointments skip it, while limited ones and all support or group types try
            // `visits_info_pre`; it still needs a positive period in weeks.
            AppointmentFormatType.INDIVIDUAL -> {
                if (packageAppointmentEntity.isUnlimited) {
                    setVisitInfoFormat(packageAppointmentEntity, null)
                } else {
                    setVisitInfoFormat(packageAppointmentEntity, R.string.visits_info_pre)
                }
            }
            AppointmentFormatType.SUPPORT, AppointmentFormatType.GROUP -> {
                setVisitInfoFormat(packageAppointmentEntity, R.string.visits_info_pre)
            }
            else -> {
                setVisitInfoFormat(packageAppointmentEntity, null)
            }
        }
    }

    /**
     * Builds the description text; `visitInfoFormat` is an optional wrapper string that adds the
     * recurrence period.
     */
    private fun setVisitInfoFormat(
        packageAppointmentEntity: PackageAppointmentEntity,
        @StringRes visitInfoFormat: Int?
    ) {
        setVisitLeft(packageAppointmentEntity.visitsLeft)
        setVisitType(packageAppointmentEntity)

        val visitsPerPeriod = packageAppointmentEntity.visitsPerPeriod
        val durationMins = packageAppointmentEntity.durationType.mins
        val periodForWeeks = packageAppointmentEntity.recurrencePeriodInWeeks
        val currentAppointmentType = packageAppointmentEntity.appointmentType

        // The plural chosen here also decides the single-visit case below: only the default
        // `visits_time_appointment` can produce it.
        @PluralsRes val visitInfoPlural: Int = when (currentAppointmentType) {
            AppointmentType.AdditionalNutritionSupportGroup,
            AppointmentType.AdditionalOtherSupportGroup,
            AppointmentType.NutritionSupportGroup,
            AppointmentType.OtherSupportGroup -> {
                R.plurals.groups
            }
            AppointmentType.AdditionalFitnessSupportGroup,
            AppointmentType.FitnessSupportGroup -> {
                R.plurals.training_sessions
            }

            AppointmentType.NutritionGroupClasses,
            AppointmentType.FitnessGroupClasses,
            AppointmentType.OtherGroupClasses,
            AppointmentType.AdditionalOtherGroupClass,
            AppointmentType.AdditionalFitnessGroupClass,
            AppointmentType.AdditionalNutritionGroupClass -> {
                R.plurals.visits_class
            }

            else -> {
                R.plurals.visits_time_appointment
            }
        }

        // The plural quantity is clamped to at least 1, but the format arguments keep the raw
        // value. For example, 3 visits of 45 minutes selects the form for 3 with arguments 3 and
        // 45, while 0 visits selects the form for 1 yet prints 0.
        val pluralResourceVisitsPerPeriod = if (visitsPerPeriod > 1) visitsPerPeriod else 1
        var formattedVisitInfo: String = context.resources.getQuantityString(
            visitInfoPlural,
            pluralResourceVisitsPerPeriod,
            visitsPerPeriod, durationMins
        )

        // Additional items get the consultant role and never the period suffix. Other items get
        // the period only with a format and a period above 0 weeks; otherwise they get the plain
        // hint-coloured text.
        val visitInfoWithRole: SpannableString = when {
            model.isAdditional -> getSpannableStringWithConsultantRole(
                packageAppointmentEntity = packageAppointmentEntity,
                quantityValue = formattedVisitInfo,
            )
            visitInfoFormat != null && periodForWeeks > 0 -> {
                // Reassigning `formattedVisitInfo` matters below: the single-visit text reuses it,
                // so it includes the period suffix when this branch ran.
                formattedVisitInfo = context.getString(
                    visitInfoFormat,
                    formattedVisitInfo,
                    DateFormatUtils.getPeriodString(context, periodForWeeks)
                )
                getSpannableString(formattedVisitInfo)
            }
            else -> getSpannableString(formattedVisitInfo)
        }

        // For a single time-based visit, the text becomes the count followed by
        // `formattedVisitInfo`, for example 1 and the formatted string, all in hint colour. This
        // replaces `visitInfoWithRole`, including any role link built above.
        val visitInfoTextValue: SpannableString =
            if (isSingleTimeAppointment(visitsPerPeriod, visitInfoPlural)) {
                getSpannableString("$visitsPerPeriod $formattedVisitInfo")
            } else {
                visitInfoWithRole
            }
        itemView.findViewById<TextView>(R.id.visitsInfo).text = visitInfoTextValue
    }

    /**
     * Prints the remaining count through a decimal format string and hides it at zero or below;
     * for example, 0 or -1 leaves the view gone.
     */
    private fun setVisitLeft(visitsLeft: Int) {
        itemView.findViewById<TextView>(R.id.visitsLeft).text =
            context.getString(R.string.string_format_decimal, visitsLeft)
        itemView.findViewById<TextView>(R.id.visitsLeft).visibility =
            if (visitsLeft <= 0) View.GONE else View.VISIBLE
    }

    /**
     * Picks the label beside the count by appointment type and uses `visitsLeft` as the plural
     * quantity, so the label agrees with the number shown; unlisted types use the appointment
     * label.
     */
    private fun setVisitType(packageAppointmentEntity: PackageAppointmentEntity) {
        @PluralsRes val visitTypePlural: Int =
            when (packageAppointmentEntity.appointmentType) {
                AppointmentType.NutritionistPreProcedure -> R.plurals.pre_procedure_visits
                AppointmentType.NutritionistPostProcedure -> R.plurals.post_procedure_visits

                AppointmentType.NutritionistAppointment,
                AppointmentType.FitnessInstructorAppointment,
                AppointmentType.OtherConsultantAppointment,
                AppointmentType.NutritionAdditionalAppointment,
                AppointmentType.FitnessAdditionalAppointment,
                AppointmentType.OtherAdditionalAppointment -> R.plurals.available_appointments
                AppointmentType.NutritionGroupClasses,
                AppointmentType.OtherGroupClasses,
                AppointmentType.FitnessGroupClasses,
                AppointmentType.AdditionalOtherGroupClass,
                AppointmentType.AdditionalFitnessGroupClass,
                AppointmentType.AdditionalNutritionGroupClass -> R.plurals.available_classes
                AppointmentType.FitnessSupportGroup,
                AppointmentType.AdditionalFitnessSupportGroup -> R.plurals.available_training_sessions
                AppointmentType.OtherSupportGroup,
                AppointmentType.AdditionalNutritionSupportGroup,
                AppointmentType.AdditionalOtherSupportGroup,
                AppointmentType.NutritionSupportGroup -> R.plurals.available_groups

                else -> R.plurals.available_appointments
            }
        val visitTypeValue =
            context.resources.getQuantityString(
                visitTypePlural,
                packageAppointmentEntity.visitsLeft
            )
        itemView.findViewById<TextView>(R.id.visitType).text = visitTypeValue
    }

    /**
     * Regular individual appointment types map to a fixed role name. All other types, including
     * additional ones, are resolved by `getConsultantRoleType`.
     */
    private fun getConsultantRoleString(packageAppointmentEntity: PackageAppointmentEntity): String {
        return when (packageAppointmentEntity.appointmentType) {
            AppointmentType.NutritionistPreProcedure,
            AppointmentType.NutritionistPostProcedure,
            AppointmentType.NutritionistAppointment -> RoleType.Nutritionist.getUiName(context)
            AppointmentType.FitnessInstructorAppointment -> RoleType.Fitness.getUiName(context)
            AppointmentType.OtherConsultantAppointment -> RoleType.OtherConsultant.getUiName(
                context
            )
            else -> getConsultantRoleType(packageAppointmentEntity)
        }
    }

    /**
     * Additional nutrition and fitness types map to their fixed role. Anything else uses the first
     * entry of `consultantRolesList`, or the generic other-consultant name when that list is null
     * or empty.
     */
    private fun getConsultantRoleType(packageAppointmentEntity: PackageAppointmentEntity): String {
        return when (packageAppointmentEntity.appointmentType) {
            AppointmentType.NutritionAdditionalAppointment,
            AppointmentType.AdditionalNutritionSupportGroup,
            AppointmentType.AdditionalNutritionGroupClass -> RoleType.Nutritionist.getUiName(
                context
            )
            AppointmentType.FitnessAdditionalAppointment,
            AppointmentType.AdditionalFitnessSupportGroup,
            AppointmentType.AdditionalFitnessGroupClass -> RoleType.Fitness.getUiName(context)
            else -> packageAppointmentEntity.consultantRolesList?.firstOrNull()
                ?: RoleType.OtherConsultant.getUiName(context)
        }
    }

    /**
     * Calls `getConsultantRole` first, so `visitsInfo` clickability is set even on paths that do
     * not show the role.
     */
    private fun getSpannableStringWithConsultantRole(
        packageAppointmentEntity: PackageAppointmentEntity,
        quantityValue: String
    ): SpannableString {
        val role = getConsultantRole(packageAppointmentEntity)
        return when (packageAppointmentEntity.appointmentType.formatType) {
            // Individual appointments combine the quantity text and the role through
            // `visits_info_with`; the quantity text is not used on the other branches.
            AppointmentFormatType.INDIVIDUAL -> {
                val visitsInfoValue =
                    context.getString(R.string.visits_info_with, quantityValue, role)
                configureConsultantRoleString(
                    packageAppointmentEntity = packageAppointmentEntity,
                    visitsInfoValue = visitsInfoValue,
                    consultantRole = role
                )
            }
            else -> {
                // Non-individual types of class type OTHER fill the appointment type's own string
                // with the role. Other class types use that string without the role and never get
                // a link.
                if (packageAppointmentEntity.appointmentType.classType == ClassType.OTHER) {
                    val visitsInfoValue =
                        context.getString(packageAppointmentEntity.appointmentType.stringId, role)
                    configureConsultantRoleString(
                        packageAppointmentEntity = packageAppointmentEntity,
                        visitsInfoValue = visitsInfoValue,
                        consultantRole = role
                    )
                } else {
                    val visitsInfoValue = context.getString(packageAppointmentEntity.appointmentType.stringId)
                    getSpannableString(visitsInfoValue)
                }
            }
        }
    }

    /**
     * Requires `visitsInfoValue` to end with `consultantRole`, because the link span covers
     * exactly its last `consultantRole.length` characters. For example, a 30-character text with a
     * 17-character role is underlined from index 13 to 30.
     */
    private fun configureConsultantRoleString(
        packageAppointmentEntity: PackageAppointmentEntity,
        visitsInfoValue: String, consultantRole: String
    ): SpannableString {
        return if (packageAppointmentEntity.isMultipleRoles()) {
            val spanStartIndex = visitsInfoValue.length - consultantRole.length
            val spanFinishIndex = visitsInfoValue.length
            val linkColor =
                ContextCompat.getColor(context, R.color.link_text)
            // The listener is attached only here, for several roles; in every other case the reset
            // in `bindPackageInfo` leaves the view without one.
            initVisitsInfoTextClickListener(packageAppointmentEntity)
            // This branch adds only the underline and link colour on the role, so the rest of the
            // text keeps the view's own colour and not the hint colour.
            SpannableString(visitsInfoValue).apply {
                setSpan(
                    UnderlineSpan(),
                    spanStartIndex,
                    spanFinishIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    ForegroundColorSpan(linkColor),
                    spanStartIndex,
                    spanFinishIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            getSpannableString(visitsInfoValue)
        }
    }

    /**
     * Colours the whole string with the hint colour; an empty string gives a zero-length span from
     * 0 to 0.
     */
    private fun getSpannableString(visitsInfoValue: String): SpannableString {
        val defaultColor = ContextCompat.getColor(context, R.color.hint)
        return SpannableString(visitsInfoValue).apply {
            setSpan(
                ForegroundColorSpan(defaultColor),
                0,
                visitsInfoValue.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Single-time means the time-based appointment plural together with exactly 1 visit per
     * period; group and support plurals never qualify.
     */
    private fun isSingleTimeAppointment(visits: Int, visitsRes: Int) =
        visitsRes == R.plurals.visits_time_appointment && visits == 1

    companion object {
        /**
         * Only used as the plural quantity for the several-consultants label, so any count above
         * one would select the same plural form in most locales.
         */
        const val MULTIPLE_CONSULTANT_VALUE = 2
    }
}
