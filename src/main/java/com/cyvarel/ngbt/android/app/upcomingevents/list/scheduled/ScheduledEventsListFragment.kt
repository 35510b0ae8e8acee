/*
 * Shows the user's scheduled events and turns row actions into a cancel confirmation or into
 * navigation to the edit, reschedule or video screens. The presenter comes from the app component,
 * and the adapter gets this fragment as its click listener. Cancellation goes from the row click
 * through a yes/no dialog to the presenter. The list reloads when the edit or reschedule screens
 * return an accepted result, or when a NewClassRegistered event arrives.
 */
package com.cyvarel.ngbt.android.app.upcomingevents.list.scheduled

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.fragment.app.DialogFragment

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.dialog.base.SimpleDialogListener
import com.cyvarel.ngbt.android.app.events.NewClassRegistered
import com.cyvarel.ngbt.android.app.navigation.ActivityRequestCode
import com.cyvarel.ngbt.android.app.network.entity.UpcomingEventEntity
import com.cyvarel.ngbt.android.app.upcomingevents.list.BaseEventListFragment
import com.cyvarel.ngbt.android.app.upcomingevents.list.scheduled.adapter.ScheduledEventListItemClickListener
import com.cyvarel.ngbt.android.app.upcomingevents.list.scheduled.adapter.ScheduledEventsListAdapter
import com.cyvarel.ngbt.android.app.utils.DialogUtils
import com.cyvarel.ngbt.android.app.utils.LogUtils

class ScheduledEventsListFragment : BaseEventListFragment<ScheduledEventsView, ScheduledEventsPresenter>(),
    ScheduledEventsView, ScheduledEventListItemClickListener {
    private var isAllEventsNeeded: Boolean = false
    override val toolbarTitleRes: Int = R.string.scheduled_events
    override val emptyListMessageRes: Int = R.string.no_scheduled_events

    override fun isAllEventsNeeded(): Boolean {
        return isAllEventsNeeded
    }

    override fun createPresenter(): ScheduledEventsPresenter {
        return VhpApplication.appComponents.scheduledEventsPresenter()
    }

    override fun injectDependencies() {
        VhpApplication.appComponents.inject(this)
    }

    override fun createAdapter(): ScheduledEventsListAdapter {
        return ScheduledEventsListAdapter(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Edit and reschedule results both trigger a full reload. An accepted add-appointment
        // result only shows a popup, and only when the REDIRECT_TO_HEALTH_BACKGROUND extra is
        // true. Any other result is ignored here.
        if (ActivityRequestCode.EDIT_APPOINTMENT.isResultOk(requestCode, resultCode)
            || ActivityRequestCode.RESCHEDULE_EVENT.isResultOk(requestCode, resultCode)
        ) {
            reloadData()
        } else if (ActivityRequestCode.ADD_NEW_APPOINTMENT.isResultOk(requestCode, resultCode)) {
            // A null intent counts as no redirect, so no popup is shown.
            if (data != null && data.getBooleanExtra("REDIRECT_TO_HEALTH_BACKGROUND", false)) {
                DialogUtils.showGoFurtherPopup(activity, parentFragmentManager, navigator)
            }
        }
    }

    override fun onCancelClick(entity: UpcomingEventEntity, position: Int) {
        // Group is checked before support, so a type for which both isGroup and isSupport are true
        // gets the group-class wording. Types that are neither get the generic appointment
        // wording.
        val question =
            if (entity.appointmentType.isGroup()) R.string.cancel_group_class_confirm else if (entity.appointmentType.isSupport()) R.string.cancel_support_confirm else R.string.cancel_appointment_confirm
        showCancelAppointmentQuestionDialog(
            question,
            entity,
            position
        )
    }

    override fun onEditClick(entity: UpcomingEventEntity) {
        // The base-class flag is set before leaving, so it is already true when onActivityResult
        // runs for this request.
        isLoadDataAfterOnResult = true
        navigator.navigateToEditAppointmentActivityForResult(activity as Activity, entity)
    }

    override fun onRescheduleClick(entity: UpcomingEventEntity) {
        isLoadDataAfterOnResult = true
        navigator.navigateToRescheduleAppointmentActivityForResult(activity as Activity, entity)
    }

    override fun onJoinClick(entity: UpcomingEventEntity) {
        navigator.navigateToVideoAppointment(activity as Context, entity)
    }

    /**
     * A newly registered class may belong in this list, so the whole list is reloaded rather than
     * patched.
     */
    override fun onEvent(eventsRegistered: NewClassRegistered) {
        LogUtils.d("VHP_LOG", "new class registered event")
        reloadData()
    }

    private fun showCancelAppointmentQuestionDialog(
        messageRes: Int,
        entity: UpcomingEventEntity,
        position: Int
    ) {
        // Outside touches cannot close the dialog, so only its buttons end it. Only the positive
        // button is overridden here, and the neutral "no" button sends no request.
        AppointmentDialog.Builder()
            .setTitleRes(R.string.warning)
            .setMessageRes(messageRes)
            .setPositiveButtonNameRes(R.string.yes_all_caps)
            .setNeutralButtonNameRes(R.string.no_all_caps)
            .setTouchableOutside(false)
            .setListener(object : SimpleDialogListener() {
                override fun onDialogPositiveClick(dialog: DialogFragment) {
                    // The dialog is closed before the request starts, so the presenter's progress
                    // indicator is not shown underneath it.
                    dialog.dismiss()
                    // This is called for every appointment type, not only group classes. The
                    // presenter decides from the entity whether to send the group-or-support flag.
                    presenter.cancelGroupClass(entity, position)
                }
            })
            .create()
            .show(childFragmentManager, null)
    }
}
