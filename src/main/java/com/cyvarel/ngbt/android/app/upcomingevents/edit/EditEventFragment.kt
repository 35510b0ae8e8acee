/*
 * Shows an edit screen for one upcoming appointment that arrives as a serializable fragment
 * argument. On view creation the entity is handed to the presenter, the views are filled from it,
 * and the buttons are wired to presenter actions. The presenter calls back through the view
 * methods to toggle the call-type controls, validate the phone number and write it into the
 * entity, open rescheduling, and report success or failure. A successful edit and an OK result
 * from rescheduling both finish the host activity with RESULT_OK and a data intent.
 */
package com.cyvarel.ngbt.android.app.upcomingevents.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseMvpFragment
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.extensions.showLongToast
import com.cyvarel.ngbt.android.app.navigation.ActivityRequestCode
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.UpcomingEventEntity
import com.cyvarel.ngbt.android.app.preference.PatientSettingsPreference
import com.cyvarel.ngbt.android.app.utils.FragmentUtils
import com.cyvarel.ngbt.android.app.utils.PhoneUtils
import com.cyvarel.ngbt.android.app.utils.PhotoUtils
import com.cyvarel.ngbt.android.app.utils.UpcomingUtils
import com.cyvarel.ngbt.android.app.utils.date.DateFormatHelper
import com.cyvarel.ngbt.android.app.utils.date.DateFormatUtils
import com.cyvarel.ngbt.android.app.utils.date.DatePatternType
import com.cyvarel.ngbt.android.app.utils.date.DateUtils
import com.cyvarel.ngbt.android.app.utils.formatters.CountryCodeFormatter
import com.cyvarel.ngbt.android.app.utils.validation.Validator
import kotlinx.android.synthetic.main.fragment_edit_event.*
import javax.inject.Inject

class EditEventFragment : BaseMvpFragment<EditEventView, EditEventPresenter>(), EditEventView {

    companion object {

        /**
         * Indexes into switchBlockCommunication. They are used both to set its initial state and
         * to read the selection in its listener, so 1 means phone and 0 means video.
         */
        private const val PHONE_CALL_ACTIVE = 1
        private const val VIDEO_CALL_ACTIVE = 0
    }

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var patientSettings: PatientSettingsPreference

    override fun createPresenter(): EditEventPresenter = VhpApplication.getAppComponents().editEventPresenter()

    override fun injectDependencies() {
        VhpApplication.getAppComponents().inject(this)
    }

    override fun getLayoutRes() = R.layout.fragment_edit_event

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument gives null, which takes the failure branch: the fragment shows the
        // error toast and closes the activity.
        val eventEntity = FragmentUtils.getSerializableArg(this, "UPCOMING_EVENT_ENTITY_EXTRA_KEY") as UpcomingEventEntity?

        if (eventEntity != null) {
            // initViews reads presenter.eventEntity, so this assignment must come before it.
            presenter.eventEntity = eventEntity
            initClickListeners()
            initViews()
        } else {
            editFailed()
            // The activity finishes without setting a result.
            activity?.finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for the reschedule request is passed on. The reschedule screen's data
        // intent becomes this activity's result unchanged.
        if (ActivityRequestCode.RESCHEDULE_EVENT.isResultOk(requestCode, resultCode)) {
            activity?.setResult(Activity.RESULT_OK, data)
            activity?.finish()
        }
    }

    /**
     * For a phone call, an invalid number marks the field invalid, shows a required-field error
     * and returns false. A valid number is joined with the selected country code by
     * PhoneUtils.getPhone and stored in contactPhoneNumber. Video calls skip the check and return
     * true.
     */
    override fun prepareEventEntityPhone(eventEntity: UpcomingEventEntity): Boolean {

        if (eventEntity.isPhoneCall) {

            var valid = Validator.PHONE.isValid(appointmentPhone.text)
            appointmentPhone.setValidState(valid)

            if (!valid) {
                appointmentPhone.showCustomError(getString(R.string.required_field))
                return false
            } else {
                eventEntity.contactPhoneNumber = PhoneUtils.getPhone(appointmentPhone.getSelectedCode(), appointmentPhone.text)
            }
        }
        return true
    }

    override fun navigateToRescheduleEvent(eventEntity: UpcomingEventEntity) {
        navigator.navigateToRescheduleAppointmentActivityForResult(activity, eventEntity)
    }

    override fun handleVideoPhoneButtonsVisibility(isPhoneCall: Boolean) {

        // Exactly one of the two buttons is visible. A phone call shows phoneChatButton and hides
        // videoChatButton.
        videoChatButton.visibility = if (isPhoneCall) View.GONE else View.VISIBLE
        phoneChatButton.visibility = if (isPhoneCall) View.VISIBLE else View.GONE
    }

    override fun handlePhoneFieldVisibility(isPhoneCall: Boolean) {

        appointmentPhone.visibility = if (isPhoneCall) View.VISIBLE else View.GONE
        appointmentPhoneTitle.visibility = if (isPhoneCall) View.VISIBLE else View.GONE
    }

    override fun editSuccessful(editedEntity: UpcomingEventEntity) {
        context?.showLongToast(R.string.appointment_edited_success)
        // Uses the same key as the incoming argument, so the caller reads the edited entity back
        // from the result.
        val data = Intent().putExtra("UPCOMING_EVENT_ENTITY_EXTRA_KEY", editedEntity)
        activity?.setResult(Activity.RESULT_OK, data)
        activity?.finish()
    }

    override fun editFailed() {
        context?.showLongToast(R.string.unable_to_edit_event)
    }

    private fun initClickListeners() {
        closeButton.setOnSingleClickListener {
            // Closing finishes the activity without setting a result.
            activity?.finish()
        }

        rescheduleButton.setOnSingleClickListener {
            presenter.rescheduleEvent()
        }

        saveButton.setOnSingleClickListener {
            presenter.editAppointment()
        }
    }

    private fun initViews() {
        eventLabelImage.visibility = View.INVISIBLE
        headerText.setText(R.string.edit_appointment_title)

        // Because onViewCreated set the entity just before, this block runs in that flow.
        presenter.eventEntity?.let { eventEntity ->
            initButtons(eventEntity)
            initConsultantViews(eventEntity)
            initTitle(eventEntity)
            initEventDateAndTime(eventEntity)
            initEventDuration(eventEntity)
            initCommunicationSwitch(eventEntity)
            initPhoneField(eventEntity)
        }

        // These run after the views are filled, so the phone field and call buttons are set for
        // the entity's current call type.
        presenter.handlePhoneFieldVisibility()
        presenter.handleVideoPhoneButtonsVisibility()
    }

    private fun initButtons(eventEntity: UpcomingEventEntity) {
        closeButton.visibility = View.VISIBLE
        // Rescheduling is enabled only when UpcomingUtils.isNearDeadline returns true for this
        // event.
        rescheduleButton.isEnabled = UpcomingUtils.isNearDeadline(eventEntity)
    }

    private fun initConsultantViews(eventEntity: UpcomingEventEntity) {
        consultantName.text = eventEntity.consultantEntity?.name
        consultantRole.text = eventEntity.getConsultantRoleName(requireContext())
        PhotoUtils.loadUserPhoto(consultantImage, eventEntity.consultantEntity?.id)
    }

    private fun initTitle(eventEntity: UpcomingEventEntity) {
        // The title is shown only for group or support appointments that have a non-empty
        // classTitle. Otherwise the view is removed from layout (GONE) rather than left blank.
        if (eventEntity.appointmentType.isGroupOrSupport() && !eventEntity.classTitle.isNullOrEmpty()) {
            appointmentTitle.text = eventEntity.classTitle
        } else {
            appointmentTitle.visibility = View.GONE
        }
    }

    private fun initEventDateAndTime(eventEntity: UpcomingEventEntity) {
        val formatter = DateFormatHelper(context, DatePatternType.WEEKDAY_DATE)
        appointmentDate.text = formatter.format(eventEntity.startDate)

        // The time is formatted with the TIME pattern, and DateUtils.setTimeInUi writes it into
        // the time and meridian views.
        DateUtils.setTimeInUi(DateFormatHelper(context, DatePatternType.TIME).format(eventEntity.startDate), appointmentTime, appointmentMeridian)
    }

    private fun initEventDuration(eventEntity: UpcomingEventEntity) {
        val duration = DateFormatUtils.getHoursAndMinutesForDuration(requireContext(), eventEntity.duration.mins)
        appointmentDuration.text = duration
    }

    private fun initCommunicationSwitch(eventEntity: UpcomingEventEntity) {
        switchBlockCommunication.initToggleButtons()
        // Both toggle options are enabled. The initial selection follows isPhoneCall. For example,
        // a phone call starts on index 1, and picking index 0 later calls
        // switchCommunicationType(false).
        switchBlockCommunication.setState(if (eventEntity.isPhoneCall) PHONE_CALL_ACTIVE else VIDEO_CALL_ACTIVE, *booleanArrayOf(true, true))
        switchBlockCommunication.setSelectionChangedListener { _, i ->
            presenter.switchCommunicationType(i == PHONE_CALL_ACTIVE)
        }
    }

    private fun initPhoneField(eventEntity: UpcomingEventEntity) {
        // The stored combined number is split in two. The local part fills the text field, and the
        // code picks the matching country from patientSettings.countryList to preselect the
        // spinner.
        val unitedPhoneNumber = getContactPhoneNumber(eventEntity)
        val phone = PhoneUtils.getPhone(unitedPhoneNumber)

        appointmentPhone.setText(phone)

        val countryList = patientSettings.countryList
        val code = PhoneUtils.getCode(unitedPhoneNumber)
        val countryInfo = PhoneUtils.getActiveCountryInfo(countryList, code)

        appointmentPhone.updateSpinner(countryList, null, CountryCodeFormatter(), countryInfo)
    }

    // Falls back to the patient's primary phone number when the event has none
    private fun getContactPhoneNumber(eventEntity: UpcomingEventEntity): String? {
        var unitedPhoneNumber = eventEntity.contactPhoneNumber
        // An empty string counts the same as null. The primary number is returned as is, even if
        // it is also null.
        if (unitedPhoneNumber.isNullOrEmpty()) {
            unitedPhoneNumber = patientSettings.patientPrimaryPhoneNumber
        }
        return unitedPhoneNumber
    }
}
