package com.cyvarel.ngbt.android.app.force.update

/**
 * Outcome of ForceUpdateManager.checkForceUpdate: a forced update, a skippable one, or a failed check.
 */
interface ForceUpdateListener {
    fun onForceUpdate(version: String?)

    fun onEasyForceUpdate(version: String?)

    fun onCheckForceUpdateError()
}
