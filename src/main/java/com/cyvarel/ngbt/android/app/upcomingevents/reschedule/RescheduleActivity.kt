/*
 * Hosts the event rescheduling screen, with a cancel menu item that behaves like the back button.
 * The companion builds the launch intent carrying the event entity for RescheduleEventFragment.
 */
package com.cyvarel.ngbt.android.app.upcomingevents.reschedule

import android.content.Context
import android.content.Intent
import android.view.MenuItem
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.extensions.toBundle
import com.cyvarel.ngbt.android.app.network.entity.UpcomingEventEntity
import com.cyvarel.ngbt.android.app.utils.IntentUtil

class RescheduleActivity : BaseActivity() {

    override fun getOptionsMenuRes() = R.menu.menu_cancel

    override fun getToolbarTitleRes() = R.string.reschedule_title

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The back press runs first, then let turns its Unit result into true so the menu event
        // counts as handled.
        return if (item.itemId == R.id.cancel) {
             onBackPressed().let { true }
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    companion object {

        /**
         * The event is packed into a Bundle under UPCOMING_EVENT_ENTITY_EXTRA_KEY and handed to
         * IntentUtil along with the activity and fragment classes.
         */
        @JvmStatic
        fun getIntent(context: Context,
                      upcomingEventEntity: UpcomingEventEntity): Intent =
                IntentUtil.getIntent(
                        context,
                        RescheduleActivity::class.java,
                        RescheduleEventFragment::class.java,
                        upcomingEventEntity.toBundle("UPCOMING_EVENT_ENTITY_EXTRA_KEY")
                )

    }

}
