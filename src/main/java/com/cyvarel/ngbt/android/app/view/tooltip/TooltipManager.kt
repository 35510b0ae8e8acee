/*
 * Shows one tooltip at a time, anchored to a clicked view, with text from a string resource or
 * from a list of strings. Each show marks the manager busy and notifies the optional callback. The
 * dismiss listener notifies the callback again. It re-enables showing on the main looper only 500
 * ms later, so clicks within that window are ignored.
 */
package com.cyvarel.ngbt.android.app.view.tooltip

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.annotation.StringRes
import com.cyvarel.ngbt.android.app.R

class TooltipManager(private var showingCallback: TooltipShowingCallback? = null) {

    companion object {
        private const val SEPARATOR = ",\n"
        private const val DENY_SHOWING_TOOLTIP_DELAY = 500L
    }

    private var tooltip: Tooltip? = null
    private var canShowTooltip = true
    private val handler = Handler(Looper.getMainLooper())

    fun onClickView(view: View, @StringRes resId: Int, gravity: Int) {
        // canShowTooltip stays false from show until the delay after dismiss has passed. Either
        // guard returns without calling the callback.
        if (!canShowTooltip || tooltip?.isShowing == true) return
        changeShowingState(view, true)
        tooltip = Tooltip.Builder(view, R.style.Tooltip)
            .setText(resId)
            .setGravity(gravity)
            .setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
            .setOnDismissListener {
                changeShowingState(view, false)
            }
            .show()
    }

    fun onClickView(view: View, valuesList: List<String>, gravity: Int) {
        // The string is joined before the guard, even when the click is then ignored. For example,
        // ["A", "B"] becomes "A,\nB", one value per line.
        val rolesString = getConsultantsRolesString(valuesList)
        if (!canShowTooltip || tooltip?.isShowing == true) return
        changeShowingState(view, true)
        tooltip = Tooltip.Builder(view, R.style.Tooltip)
            .setText(rolesString)
            .setGravity(gravity)
            .setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START)
            .setOnDismissListener {
                changeShowingState(view, false)
            }
            .show()
    }

    fun destroyTooltip() {
        tooltip?.dismiss()
        tooltip = null
    }

    private fun changeShowingState(anchorView: View, isShowing: Boolean) {
        showingCallback?.onShowingStateChanged(anchorView, isShowing)
        if (isShowing) {
            canShowTooltip = false
        } else {
            handler.postDelayed({
                canShowTooltip = true
            }, DENY_SHOWING_TOOLTIP_DELAY)
        }
    }

    private fun getConsultantsRolesString(rolesList: List<String>): String {
        return rolesList.joinToString(separator = SEPARATOR)
    }
}
