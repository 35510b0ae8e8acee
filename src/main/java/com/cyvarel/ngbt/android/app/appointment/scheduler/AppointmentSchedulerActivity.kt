/*
 * Hosts the appointment scheduler as an activity that shows AppointmentSchedulerParentFragment,
 * reached through the companion's intent builders, which can put an appointment type and a
 * duration type into the fragment's arguments. Both the up arrow and the cancel menu item close it
 * from the toolbar.
 */
package com.cyvarel.ngbt.android.app.appointment.scheduler

import android.content.Context
import android.content.Intent
import android.view.MenuItem
import androidx.core.os.bundleOf
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.network.entity.AppointmentType
import com.cyvarel.ngbt.android.app.network.entity.DurationType
import com.cyvarel.ngbt.android.app.utils.IntentUtil

class AppointmentSchedulerActivity : BaseActivity() {

    /**
     * Both the up arrow and the cancel item from R.menu.menu_cancel close the whole scheduler; any
     * other item goes to BaseActivity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home, R.id.cancel -> finish()
            else -> return super.onOptionsItemSelected(item)
        }
        // Returning true marks the item as handled for both closing cases.
        return true
    }

    override fun getToolbarTitleRes() = R.string.appointment_scheduler_title
    override fun getOptionsMenuRes() = R.menu.menu_cancel

    companion object {
        /**
         * Passes no arguments, so the fragment leaves its view model's schedule model as it
         * starts.
         */
        @JvmStatic fun getIntent(context: Context): Intent =
            IntentUtil.getIntent(
                context = context,
                activityClass = AppointmentSchedulerActivity::class.java,
                fragmentClass = AppointmentSchedulerParentFragment::class.java
            )

        /**
         * The keys come from the fragment's companion, and the fragment reads them back with
         * getSerializable and a safe cast, so a value is only picked up if the bundle stores it as
         * Serializable.
         */
        @JvmStatic fun getIntent(
            context: Context,
            appointmentType: AppointmentType,
            durationType: DurationType
        ): Intent = IntentUtil.getIntent(
            context = context,
            activityClass = AppointmentSchedulerActivity::class.java,
            fragmentClass = AppointmentSchedulerParentFragment::class.java,
            args = bundleOf(
                AppointmentSchedulerParentFragment.APPOINTMENT_TYPE to appointmentType,
                AppointmentSchedulerParentFragment.DURATION_TYPE to durationType,
                )
        )
    }
}
