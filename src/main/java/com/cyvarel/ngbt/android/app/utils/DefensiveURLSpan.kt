package com.cyvarel.ngbt.android.app.utils

import android.content.ActivityNotFoundException
import android.text.style.URLSpan
import android.view.View

/**
 * This class avoids a crash on "On link clicked" if no compatible application installed for given [url]
 */
class DefensiveURLSpan(url: String) : URLSpan(url) {

    override fun onClick(widget: View) {
        try {
            LogUtils.d(javaClass.simpleName, "On link clicked")
            // Opening the link starts an activity, which throws ActivityNotFoundException when no
            // installed app can handle the URL.
            super.onClick(widget)
        } catch (activityNotFoundException: ActivityNotFoundException) {
            // The failure is logged and the click is ignored instead of crashing.
            LogUtils.e(javaClass.simpleName, "On link clicked", activityNotFoundException)
        }
    }
}
