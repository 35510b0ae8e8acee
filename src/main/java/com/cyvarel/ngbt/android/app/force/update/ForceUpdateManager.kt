/*
 * Asks the server for the latest app version, classifies it with VersionChecker, and shows a hard
 * or a skippable update dialog on a FragmentActivity. The activity entry point registers this
 * manager as a lifecycle observer, cancels any earlier request and builds a listener; the listener
 * entry point runs the request and routes the result through onVersionChecked. Dialogs that would
 * be shown after the fragment manager saved its state wait in pendingDialog until ON_RESUME. Skip
 * state lives in SettingsPreference and is shared with VersionChecker, which reads the skip count,
 * flag and last skipped version.
 */
package com.cyvarel.ngbt.android.app.force.update

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.dialog.base.SimpleDialogListener
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.AppVersionEntity
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.SettingsPreference
import com.cyvarel.ngbt.android.app.utils.AppUtils
import com.cyvarel.ngbt.android.app.utils.DialogUtils
import com.cyvarel.ngbt.android.app.utils.LogUtils
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class ForceUpdateManager @Inject constructor(
        private val navigator: Navigator,
        private val settingsPreference: SettingsPreference,
        private val requestExecutor: RequestExecutor,
        var apiService: ApiService
) : LifecycleObserver {

    /**
     * Subscription of the latest version request; it is disposed when a new check starts or the
     * activity is destroyed, so an older response does not reach its listener.
     */
    private var disposable: Disposable? = null
    /**
     * Deferred dialog show; only the latest one is kept, and it runs on the next ON_RESUME.
     */
    private var pendingDialog: (() -> Unit)? = null

    fun checkForceUpdate(activity: FragmentActivity, onForceUpdate: ((String?) -> Unit)? = null) {
        observeLifecycle(activity)
        disposable?.dispose()
        // A dialog still waiting for resume is left to this newer check, so it shows only once.
        pendingDialog = null

        disposable = checkForceUpdate(object : ForceUpdateListener {
            override fun onForceUpdate(version: String?) {
                // invoke gives Unit when a callback was passed and null otherwise, so the default
                // hard-update dialog shows only when no callback exists.
                onForceUpdate?.invoke(version) ?: showForceUpdateDialog(activity, version)
            }

            override fun onEasyForceUpdate(version: String?) {
                showEasyForceUpdateDialog(activity, version)
            }

            // A failed request shows nothing on this path.
            override fun onCheckForceUpdateError() {}
        })
    }

    /**
     * The caller owns the returned Disposable; results arrive through the listener, not the return
     * value.
     */
    fun checkForceUpdate(listener: ForceUpdateListener): Disposable {
        LogUtils.d(TAG, "checkForceUpdate()")
        return requestExecutor.execute(
                request = apiService.getAppVersion(AppUtils.getAppStoreType(), "ffc"),
                callback = object : ResponseCallback<AppVersionEntity> {
                    override fun onSuccess(response: AppVersionEntity) {
                        val result = VersionChecker.checkVersion(response.appVersion, settingsPreference)
                        LogUtils.d(TAG, "checkForceUpdate() appVersion=${response.appVersion} result=$result")
                        onVersionChecked(
                                listener = listener,
                                versionCheckResult = result,
                                version = response.appVersion)
                    }

                    override fun onError(throwable: Throwable?) {
                        LogUtils.d(TAG, "checkForceUpdate() onError=$throwable")
                        // Failure becomes ERROR with no version, which reaches only
                        // onCheckForceUpdateError.
                        onVersionChecked(
                                listener = listener,
                                versionCheckResult = VersionCheckResult.ERROR,
                                version = null)
                    }
                })
    }

    fun showForceUpdateDialog(activity: FragmentActivity, version: String?) {
        // hideNegative leaves only the update action, so this dialog cannot be skipped.
        showWhenResumed(activity) {
            DialogUtils.getForceUpdateDialogBuilder(activity, version ?: String.EMPTY)
                    .hideNegative(true)
                    .setListener(object : SimpleDialogListener() {
                        override fun onDialogPositiveClick(dialog: DialogFragment) {
                            navigator.openPlayMarketForUpdate(activity)
                        }
                    })
                    .create()
                    .show(activity.supportFragmentManager, null)
        }
    }

    fun showEasyForceUpdateDialog(activity: FragmentActivity, version: String?) {
        showWhenResumed(activity) {
            DialogUtils.getForceUpdateDialogBuilder(activity, version ?: String.EMPTY)
                    .setNegativeButtonNameRes(R.string.skip)
                    .setListener(object : SimpleDialogListener() {
                        // Negative and neutral both record a skip of this version; only positive
                        // opens the store.
                        override fun onDialogNegativeClick(dialog: DialogFragment) {
                            skipEasyForceUpdate(version)
                        }

                        override fun onDialogNeutralClick(dialog: DialogFragment) {
                            skipEasyForceUpdate(version)
                        }

                        override fun onDialogPositiveClick(dialog: DialogFragment) {
                            navigator.openPlayMarketForUpdate(activity)
                        }
                    })
                    .create()
                    .show(activity.supportFragmentManager, null)
        }
    }

    private fun showWhenResumed(activity: FragmentActivity, show: () -> Unit) {
        // Showing a DialogFragment after state is saved throws IllegalStateException, so the show
        // is stored and replayed by onResume.
        if (activity.supportFragmentManager.isStateSaved) {
            pendingDialog = show
        } else {
            show()
        }
    }

    fun skipEasyForceUpdate(version: String?) {
        // Each skip raises the counter; once it reaches VersionChecker's limit for the same
        // version with the shown flag cleared, the soft update becomes a forced one.
        val skipCount = settingsPreference.skipForceUpdateCount + 1
        LogUtils.d(TAG, "skipEasyForceUpdate() version=$version skipCount=$skipCount")
        settingsPreference.setSkippedVersion(version ?: String.EMPTY)
        settingsPreference.setEasyForceUpdateShown(true)
        settingsPreference.skipForceUpdateCount = skipCount
    }

    private fun observeLifecycle(activity: FragmentActivity) {
        activity.lifecycle.apply {
            // Removing first keeps repeated checks on the same activity from registering this
            // observer twice.
            removeObserver(this@ForceUpdateManager)
            addObserver(this@ForceUpdateManager)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        val show = pendingDialog ?: return
        // Cleared before running so the dialog is shown only once.
        pendingDialog = null
        show()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        LogUtils.d(TAG, "onDestroy()")
        disposable?.dispose()
        // Dropping the deferred show releases the activity it captured.
        pendingDialog = null
    }

    private fun onVersionChecked(listener: ForceUpdateListener,
                                 versionCheckResult: VersionCheckResult,
                                 version: String?) {
        when (versionCheckResult) {
            VersionCheckResult.FORCE_UPDATE -> listener.onForceUpdate(version)
            VersionCheckResult.FORCE_UPDATE_EASY -> handleEasyUpdate(version, listener)
            VersionCheckResult.NONE -> handleNoUpdate()
            VersionCheckResult.ERROR -> handleCheckUpdateError(listener)
        }
    }

    private fun handleEasyUpdate(version: String?, listener: ForceUpdateListener) {
        // A soft update already skipped for this version stays silent.
        if (!isEasyUpdateShowed(version)) {
            listener.onEasyForceUpdate(version)
        } else {
            LogUtils.d(TAG, "onVersionChecked(): isEasyUpdateShowed")
        }
    }

    private fun handleNoUpdate() {
        LogUtils.d(TAG, "handleNoUpdate()")
        // When no update is needed, the stored version preferences are cleared.
        settingsPreference.clearVersionPreference()
    }

    private fun handleCheckUpdateError(listener: ForceUpdateListener) {
        LogUtils.d(TAG, "handleCheckUpdateError()")
        listener.onCheckForceUpdateError()
    }

    private fun isEasyUpdateShowed(version: String?): Boolean {
        // Example: last skipped 4.6.5 and server now on 4.6.6, so the flag and skip count reset
        // and the dialog shows again; the same version returns the stored flag.
        return if (version == settingsPreference.lastSkippedVersion) {
            settingsPreference.isEasyUpdateShown
        } else {
            settingsPreference.setEasyForceUpdateShown(false)
            settingsPreference.skipForceUpdateCount = 0
            false
        }
    }

    companion object {
        private const val TAG = "ForceUpdateManager"
    }
}
