/*
 * Shows the details of one upcoming event and lets the user register for it through the presenter.
 * The event arrives as a serialized fragment argument; onViewCreated reads it, sets the toolbar
 * title and fills every block of the layout once. While the fragment is resumed, a main-thread
 * handler asks the presenter to reload the event every ten seconds, and each result comes back
 * through setData, which refreshes only the countdown and the register button. A registration
 * result opens a dialog, and on success dismissing it reloads parentView and navigates back.
 */
package com.cyvarel.ngbt.android.app.calendar.description

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseMvpFragment
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.extensions.setToolbarTitle
import com.cyvarel.ngbt.android.app.extensions.toBundle
import com.cyvarel.ngbt.android.app.network.entity.AppointmentStatusType
import com.cyvarel.ngbt.android.app.network.entity.Language
import com.cyvarel.ngbt.android.app.network.entity.UpcomingEventEntity
import com.cyvarel.ngbt.android.app.utils.FragmentUtils
import com.cyvarel.ngbt.android.app.utils.PhotoUtils
import com.cyvarel.ngbt.android.app.utils.UpcomingUtils
import com.cyvarel.ngbt.android.app.utils.date.DateFormatHelper
import com.cyvarel.ngbt.android.app.utils.date.DateFormatUtils
import com.cyvarel.ngbt.android.app.utils.date.DatePatternType
import com.cyvarel.ngbt.android.app.utils.date.DateUtils

import kotlinx.android.synthetic.main.fragment_calendar_description.view.*

import java.util.concurrent.TimeUnit

class CalendarDescriptionFragment : BaseMvpFragment<CalendarDescriptionView, CalendarDescriptionPresenter>(), CalendarDescriptionView {

    companion object {
        private const val UPCOMING_EVENT_ENTITY_EXTRA_KEY = "UPCOMING_EVENT_ENTITY_EXTRA_KEY"
        /**
         * 10 seconds, i.e. 10000 ms between reload requests.
         */
        private val UPDATE_DATA_INTERVAL = TimeUnit.SECONDS.toMillis(10)

        @JvmStatic
        fun getInstance(entity: UpcomingEventEntity, parentView: MvpLceView<*>?): CalendarDescriptionFragment {
            return CalendarDescriptionFragment().apply {
                // The entity goes into the arguments bundle under this key, and onViewCreated
                // reads it back from there.
                arguments = entity.toBundle(UPCOMING_EVENT_ENTITY_EXTRA_KEY)
                // parentView is kept only in this field, not in the arguments bundle.
                this.parentView = parentView
            }
        }
    }

    override fun getLayoutRes() = R.layout.fragment_calendar_description

    /**
     * Null until onViewCreated, then replaced by every non-null result passed to setData; the
     * timer and the register click do nothing while it is null.
     */
    private var eventEntity: UpcomingEventEntity? = null

    /**
     * Lazy, so context is read on first use, when the views are filled, rather than at
     * construction.
     */
    private val dateFormatHelper: DateFormatHelper by lazy {
        DateFormatHelper(context, DatePatternType.WEEKDAY_DATE)
    }

    private val timeFormatHelper: DateFormatHelper by lazy {
        DateFormatHelper(context, DatePatternType.TIME)
    }

    var parentView: MvpLceView<*>? = null

    /**
     * Bound to the main looper, so the posted runnables run on the UI thread and may touch views.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())
    private var updateUIRunnable: Runnable? = null

    override fun createPresenter(): CalendarDescriptionPresenter = VhpApplication.getAppComponents().calendarDescriptionPresenter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClickListeners()

        // A missing argument fails fast here, so eventEntity is non-null for the rest of this
        // method.
        eventEntity = FragmentUtils.getSerializableArg(this, UPCOMING_EVENT_ENTITY_EXTRA_KEY) as UpcomingEventEntity?
                ?: throw IllegalArgumentException("Missed UpcomingEventEntity argument!")

        eventEntity?.let {
            updateToolbarTitle(it)
            updateViews(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume follows onViewCreated, so eventEntity is already set when the first reload
        // runs.
        startUpdateTimer()
    }

    override fun onPause() {
        super.onPause()
        // Removes the pending runnable and asks the presenter to cancel its load, so no reload is
        // requested while paused.
        stopUpdateTimer()
    }

    override fun eventRegistrationResult(isSuccess: Boolean) {
        AppointmentDialog.Builder()
                .setTitleRes(if (isSuccess) R.string.calendar_description_dialog_title_success else R.string.calendar_description_dialog_title_fail)
                .setMessageRes(if (isSuccess) R.string.calendar_description_dialog_message_success_registered else R.string.calendar_description_dialog_message_fail_registered)
                .setPositiveButtonNameRes(R.string.ok)
                .hideNegative(true)
                .setClosableAfterCollapse(true)
                .setTouchableOutside(false)
                .setDismissListener(DialogInterface.OnDismissListener {
                    // Only a successful registration refreshes the parent and leaves this screen;
                    // after a failure the user stays here.
                    if (isSuccess) {
                        parentView?.loadData(false)
                        activity?.onBackPressed()
                    }
                }).create()
                .show(childFragmentManager, null)
    }

    override fun setData(entity: UpcomingEventEntity?) {
        // A null result is ignored and the last known entity is kept; the other blocks keep the
        // values set in onViewCreated.
        if (entity != null) {
            eventEntity = entity

            updateTimeLeft(entity)
            updateRegisterButton(entity)
        }
    }

    // Reloads the event data right away and then periodically while the fragment is resumed
    private fun startUpdateTimer() {
        // Drops any runnable left from an earlier resume so that two reload loops never run at
        // once.
        updateUIRunnable?.let { handler.removeCallbacks(it) }
        updateUIRunnable = object : Runnable {
            override fun run() {
                eventEntity?.let {
                    presenter.loadEventData(it)
                    // The next run is scheduled only inside the let, so the loop ends if
                    // eventEntity is null.
                    handler.postDelayed(this, UPDATE_DATA_INTERVAL)
                }
            }
        }.also { handler.post(it) }
    }

    private fun stopUpdateTimer() {
        updateUIRunnable?.let { handler.removeCallbacks(it) }
        presenter.cancelLoadEventData()
    }

    private fun initClickListeners() {
        requireView().registerButton.setOnSingleClickListener {
            eventEntity?.let { presenter.registerOnEvent(it) }
        }
    }

    private fun updateToolbarTitle(entity: UpcomingEventEntity) {
        activity?.setToolbarTitle(entity.getAppointmentTitle(requireContext()))
    }

    private fun updateViews(entity: UpcomingEventEntity) {
        requireView().appointmentTitle.text = entity.classTitle

        updateDateTimeBlock(entity)
        updateSpecialistBlock(entity)
        updateCommunicationType(entity)
        updateEventInfo(entity)
        updateRegisterButton(entity)
    }

    private fun updateDateTimeBlock(entity: UpcomingEventEntity) {
        requireView().date.text = dateFormatHelper.format(entity.startDate)

        DateUtils.setTimeInUi(
                timeFormatHelper.format(entity.startDate),
                requireView().time,
                requireView().noon)
        // The duration in minutes is formatted as a decimal into the string resource.
        requireView().duration.text = getString(R.string.string_format_decimal, entity.duration.mins)
    }

    private fun updateSpecialistBlock(entity: UpcomingEventEntity) {
        PhotoUtils.loadUserPhoto(requireView().photo, entity.consultantEntity?.id)
        requireView().specialistName.text = entity.consultantEntity?.name
        requireView().specialistType.text = entity.getConsultantRoleName(requireContext())
    }

    private fun updateCommunicationType(entity: UpcomingEventEntity) {
        requireView().callTypePhone.visibility = if (entity.isPhoneCall) View.VISIBLE else View.GONE
        // The two flags are opposites, so exactly one of the phone and video icons is visible.
        requireView().callTypeVideo.visibility = if (entity.isPhoneCall) View.GONE else View.VISIBLE
    }

    private fun updateEventInfo(entity: UpcomingEventEntity) {
        updateAvailableSpots(entity)
        updateFitnessLevel(entity)
        updateLanguage(entity)
        updatePhone(entity)
        updateTimeLeft(entity)
        updateDescription(entity)
    }

    private fun updateAvailableSpots(entity: UpcomingEventEntity) {
        // Any positive count shows "yes", and zero or a negative count shows "no"; the exact
        // number is not shown.
        val text = if (entity.classAvailableSpots > 0) getString(R.string.yes) else getString(R.string.no)
        updateInfoLine(
                requireView().availableSpotsTitle,
                requireView().availableSpots,
                text
        )
    }

    private fun updateFitnessLevel(entity: UpcomingEventEntity) {
        // Non-fitness events pass an empty string, which hides both the level title and the value
        // in updateInfoLine.
        val levelValue = if (entity.appointmentType.isFitnessClass()) entity.getFitnessLevelsUiName(requireContext()) else String.EMPTY
        updateInfoLine(
                requireView().levelTitle,
                requireView().level,
                levelValue
        )
    }

    private fun updateLanguage(entity: UpcomingEventEntity) {
        val language: Language? = entity.language
        // The language is shown only when the presenter reports additional languages and the event
        // has one.
        val text = if (presenter.hasAdditionalLanguages() && language != null) language.getUiName(requireContext()) else String.EMPTY
        updateInfoLine(
                requireView().languageTitle,
                requireView().language,
                text
        )
    }

    private fun updatePhone(entity: UpcomingEventEntity) {
        val text = if (entity.isPhoneCall) entity.contactPhoneNumber else String.EMPTY
        updateInfoLine(
                requireView().phoneTitle,
                requireView().phone,
                text
        )
    }

    private fun updateTimeLeft(entity: UpcomingEventEntity) {
        // Uses >= 0, so at timeToStart 0 the countdown still shows, while updateRegisterButton
        // needs > 0 and already hides the button; a negative value hides the countdown.
        if (UpcomingUtils.isAccessStartInfoInterval(entity) && entity.timeToStart >= 0) {
            requireView().timeLeft.visibility = View.VISIBLE

            // Phone calls and classes use different wording for the same countdown value.
            val textRes = if (entity.isPhoneCall) R.string.phone_call_join_left else R.string.class_join_left
            val timeLeftValue = DateFormatUtils.getMinutesLeftString(requireContext(), entity.timeToStart)
            requireView().timeLeft.text = getString(textRes, timeLeftValue)
        } else {
            requireView().timeLeft.visibility = View.GONE
        }
    }

    private fun updateDescription(entity: UpcomingEventEntity) {
        updateInfoLine(
                requireView().descriptionTitle,
                requireView().description,
                entity.topic
        )
    }

    private fun updateRegisterButton(entity: UpcomingEventEntity) {
        // All three conditions must hold: the event has not started, the user is not registered,
        // and the status is SCHEDULED.
        val isVisible = entity.timeToStart > 0 && !entity.isRegistered && entity.status == AppointmentStatusType.SCHEDULED
        requireView().registerButton.visibility = if (isVisible) View.VISIBLE else View.GONE

        // Since setData calls this on every reload, the parent is asked to reload again on each
        // ten-second tick for as long as the button stays hidden.
        if(!isVisible) {
            parentView?.loadData(false)
        }
    }

    private fun updateInfoLine(titleView: View, textView: TextView, text: String?) {
        // Null and empty text are treated the same: the title and the value are hidden together,
        // so no heading is left without content.
        titleView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        textView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        textView.text = text
    }
}
