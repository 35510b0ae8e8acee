/*
 * Opens the event editor: getIntent packs the given UpcomingEventEntity into a bundle and asks
 * IntentUtil for an intent that starts this activity hosting EditEventFragment. The activity
 * itself only supplies its layout and a BaseActivity flag.
 */
package com.cyvarel.ngbt.android.app.upcomingevents.edit

import android.content.Context
import android.content.Intent

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.extensions.toBundle
import com.cyvarel.ngbt.android.app.network.entity.UpcomingEventEntity
import com.cyvarel.ngbt.android.app.utils.IntentUtil

import kotlin.jvm.JvmStatic

class EditEventActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun getIntent(context: Context, upcomingEventEntity: UpcomingEventEntity): Intent {
            // The key is a literal here, so anything reading the entity from this bundle must use
            // the same string.
            val bundle = upcomingEventEntity.toBundle("UPCOMING_EVENT_ENTITY_EXTRA_KEY")
            return IntentUtil.getIntent(context, EditEventActivity::class.java, EditEventFragment::class.java, bundle)
        }
    }

    override fun getLayoutRes() = R.layout.activity_edit_appointment

    override fun shouldCallOnActivityResultInChildFragments() = true
}
