/*
 * Builds and shows the app's pop-up dialogs from one stateless object. Most methods set up an
 * AppointmentDialog.Builder with string resources and a SimpleDialogListener subclass whose
 * overrides run caller-supplied lambdas or objects on button clicks. They then call create() and
 * show the fragment on the given FragmentManager with a null tag. The two public informUser
 * overloads both route into one private variant built on AutoClosableDialogFragment. The progress
 * and file-error helpers use a plain AppCompat AlertDialog instead, and the force-update helper
 * returns its builder unbuilt so the caller finishes and shows it.
 */
package com.cyvarel.ngbt.android.app.utils

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.dialog.AutoClosableDialogFragment
import com.cyvarel.ngbt.android.app.dialog.HealthBackgroundDialog
import com.cyvarel.ngbt.android.app.dialog.base.BaseDialogFragment
import com.cyvarel.ngbt.android.app.dialog.base.SimpleDialogListener
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.registration.Logoutable
import com.cyvarel.ngbt.android.app.utils.permissions.PermissionUtils
import com.cyvarel.ngbt.android.app.utils.permissions.RequestPermissionSuccessCallback
import kotlin.jvm.JvmStatic
import kotlin.system.exitProcess

object DialogUtils {

    /**
     * Message-only variant: the title is passed as null and the caller's delay is forwarded
     * unchanged. Only a delay of exactly 0L makes the private overload also call
     * setClosableAfterCollapse(true).
     */
    @JvmStatic
    fun informUser(fragmentManager: FragmentManager, message: String, autoClosingDelay: Long) {
        informUser(fragmentManager, null, message, autoClosingDelay)
    }

    /**
     * Titled variant always passes 0L as the delay, so it always takes the
     * setClosableAfterCollapse(true) branch in the private overload.
     */
    @JvmStatic
    fun informUser(fragmentManager: FragmentManager, title: String, message: String) {
        informUser(fragmentManager, title, message, 0L)
    }

    @JvmStatic
    private fun informUser(fragmentManager: FragmentManager, title: String?, message: String, autoClosingDelay: Long) {
        AutoClosableDialogFragment.newInstance(title, message).apply {
            setAutoClosingDelay(autoClosingDelay)
            // A nonzero delay, e.g. 3000L from the message-only overload, skips this call and
            // leaves that setting at the fragment's own default.
            if (autoClosingDelay == 0L) setClosableAfterCollapse(true)
            // A new default listener is attached on each call, so the fragment always has a
            // listener for its button callbacks even though informUser accepts no callback of its
            // own.
            dialogListener = SimpleDialogListener()
        }.show(fragmentManager, null)
    }

    /**
     * logoutable may be null; then a positive click only dismisses the dialog and no logout runs.
     */
    @JvmStatic
    fun showLogoutDialog(fragmentManager: FragmentManager, logoutable: Logoutable?) {
        AppointmentDialog.Builder()
            .setMessageRes(R.string.logout_confirm)
            .hideTitle(true)
            .setClosableAfterCollapse(true)
            .setTouchableOutside(false)
            .setListener(object : SimpleDialogListener() {
                override fun onDialogPositiveClick(dialog: DialogFragment) {
                    // The dialog is dismissed first and logout() runs afterwards; only the
                    // positive click is overridden here.
                    dialog.dismiss()
                    logoutable?.logout()
                }
            })
            .create()
            .show(fragmentManager, null)
    }

    /**
     * The title is fixed and only the message comes from the caller's string resource ID; the
     * negative button is hidden, leaving OK as the positive button.
     */
    @JvmStatic
    fun showComingSoonDialog(fragmentManager: FragmentManager, @StringRes messageRes: Int) {
        AppointmentDialog.Builder()
            .setTitleRes(R.string.popup_title_coming_soon)
            .setMessageRes(messageRes)
            .setCancelable(true)
            .setClosableAfterCollapse(true)
            .setPositiveButtonNameRes(R.string.ok)
            .hideNegative(true)
            .setListener(SimpleDialogListener())
            .create()
            .show(fragmentManager, null)
    }

    /**
     * Returns the builder without a listener and without create(), so the caller must attach its
     * own click handling and then create and show the dialog. The message formats the app name and
     * version into one string, e.g. version "2.1" fills the second format argument.
     */
    @JvmStatic
    fun getForceUpdateDialogBuilder(context: Context, version: String): AppointmentDialog.Builder {
        return AppointmentDialog.Builder()
            .setTitleRes(R.string.title_force_update)
            .setMessage(context.getString(R.string.message_update, context.getString(R.string.app_name), version))
            .setPositiveButtonNameRes(R.string.update)
            .setCancelable(false)
            .setClosableAfterCollapse(true)
            .setTouchableOutside(false)
    }

    /**
     * Inflates the layout with no parent so the AlertDialog takes ownership of the view. The
     * caller gets the dialog back unshown and is responsible for showing and dismissing it.
     */
    @JvmStatic
    fun getProgressDialogWithMessage(context: Context, message: String? = String.EMPTY): AlertDialog {
        return LayoutInflater.from(context).inflate(R.layout.progress_dialog_layout, null).let { view ->
            message?.takeIf { it.isNotEmpty() }
                ?.let {
                    // Reached only for a non-null, non-empty message; otherwise the message view
                    // keeps the visibility the layout gives it.
                    view.findViewById<TextView>(R.id.message).apply {
                        visibility = View.VISIBLE
                        text = message
                    }
                }

            // setCancelable(false) stops the back key from closing the progress dialog, so only
            // code can dismiss it.
            AlertDialog.Builder(context, R.style.Theme_AppCompat_Dialog)
                .setView(view)
                .setCancelable(false)
                .create()
        }
    }

    @JvmStatic
    fun showDataChangedDialog(activity: FragmentActivity) {
        AppointmentDialog.Builder()
            .setTitleRes(R.string.account_save_changes_confirmation_title)
            .setMessageRes(R.string.account_save_changes_confirmation_message)
            .setPositiveButtonNameRes(R.string.ok)
            .setNegativeButtonNameRes(R.string.cancel)
            .setTouchableOutside(false)
            .setListener(object : SimpleDialogListener() {
                // Positive dismisses the dialog and then finishes the activity, leaving the screen
                // without saving; the cancel button keeps the listener's inherited handling.
                override fun onDialogPositiveClick(dialog: DialogFragment) {
                    dialog.dismiss()
                    activity.finish()
                }
            })
            .create()
            .show(activity.supportFragmentManager, null)
    }

    /**
     * All button callbacks go to the caller's listener. The "no" label is set as the neutral
     * button name rather than the negative one.
     */
    @JvmStatic
    fun showDeleteItemDialog(fragmentManager: FragmentManager, listener: BaseDialogFragment.BaseDialogListener) {
        AppointmentDialog.Builder()
            .hideTitle(true)
            .setMessageRes(R.string.sure_delete_item)
            .setPositiveButtonNameRes(R.string.yes_all_caps)
            .setNeutralButtonNameRes(R.string.no_all_caps)
            .setClosableAfterCollapse(true)
            .setListener(listener)
            .create()
            .show(fragmentManager, null)
    }

    @JvmStatic
    fun showDeleteFromFavoriteDialog(@StringRes messageRes: Int,
                                     fragmentManager: FragmentManager,
                                     onPositiveAction: () -> Unit) {
        AppointmentDialog.Builder()
            .setMessageRes(messageRes)
            .hideTitle(true)
            .setClosableAfterCollapse(true)
            .setListener(object : SimpleDialogListener() {
                // Dismisses before invoking onPositiveAction, so the lambda runs after the dialog
                // has been asked to close.
                override fun onDialogPositiveClick(dialog: DialogFragment) {
                    dialog.dismiss()
                    onPositiveAction()
                }
            })
            .create()
            .show(fragmentManager, null)
    }

    @JvmStatic
    fun showModulifeGoalsNotFoundDialog(fragmentManager: FragmentManager) {
        // Informational only: no listener is set, the negative button is hidden and OK is the
        // positive button.
        AppointmentDialog.Builder()
            .setMessageRes(R.string.modulife_goals_not_found)
            .setPositiveButtonNameRes(R.string.ok)
            .hideNegative(true)
            .setClosableAfterCollapse(true)
            .create()
            .show(fragmentManager, null)
    }

    @JvmStatic
    fun showOfferToTakeSurveyDialog(fragmentManager: FragmentManager,
                                    positiveAction: () -> Unit,
                                    neutralAction: () -> Unit) {
        AppointmentDialog.Builder()
            .setTitleRes(R.string.lets_personalize_header)
            .setMessageRes(R.string.lets_personalize_message)
            .setClosableAfterCollapse(true)
            .setPositiveButtonNameRes(R.string.get_started)
            .headerCrossButtonVisible(true)
            .hideNegative(true)
            .setCancelable(false)
            .setListener(object : SimpleDialogListener() {
                // Both overrides call super first, so SimpleDialogListener's own handling runs
                // before the caller's lambda.
                override fun onDialogPositiveClick(dialog: DialogFragment) {
                    super.onDialogPositiveClick(dialog)
                    positiveAction()
                }

                override fun onDialogNeutralClick(dialog: DialogFragment) {
                    super.onDialogNeutralClick(dialog)
                    neutralAction()
                }
            })
            .create()
            .show(fragmentManager, null)
    }

    @JvmStatic
    fun showStartPedometerServiceDialog(activity: FragmentActivity?,
                                        fragmentManager: FragmentManager,
                                        positiveAction: () -> Unit,
                                        negativeAction: () -> Unit) {
        // activity may be null; then both the "none" label and the formatted message are null, and
        // that null message is passed to setMessage. The label is substituted into the question as
        // its format argument.
        val none = activity?.getString(R.string.steps_source_type_none)
        val message = activity?.getString(R.string.start_pedometer_question_message, none)

        AppointmentDialog.Builder()
            .setTitleRes(R.string.info_title)
            .setMessage(message)
            .setMessageHtml(true)
            .setClosableAfterCollapse(true)
            .setPositiveButtonNameRes(R.string.yes_all_caps)
            .setNegativeButtonNameRes(R.string.no_all_caps)
            .setListener(object : SimpleDialogListener() {
                override fun onDialogPositiveClick(dialog: DialogFragment) {
                    // positiveAction is invoked only from onRequestPermissionsSuccess. The dialog
                    // is dismissed right after the permission check is started, without waiting
                    // for its result.
                    PermissionUtils.checkPedometerPermissions(activity, object : RequestPermissionSuccessCallback {
                        override fun onRequestPermissionsSuccess() {
                            positiveAction()
                        }
                    })
                    dialog.dismiss()
                }

                override fun onDialogNegativeClick(dialog: DialogFragment) {
                    // Here the action runs before dismiss, the reverse of the positive path.
                    negativeAction()
                    dialog.dismiss()
                }

                override fun onDialogNeutralClick(dialog: DialogFragment) {
                    // Routes neutral through the negative handler, so a neutral click runs
                    // negativeAction and dismisses exactly like "no".
                    onDialogNegativeClick(dialog)
                }
            })
            .create()
            .show(fragmentManager, null)
    }

    @JvmStatic
    fun showAlertNotFoundActivityForFile(context: Context, searchAppAction: () -> Unit) {
        // A plain AlertDialog shown directly on the Context rather than through a FragmentManager.
        // Cancel only dismisses, while the positive button runs searchAppAction before dismissing.
        AlertDialog.Builder(context)
            .setMessage(R.string.open_file_error)
            .setNegativeButton(R.string.cancel, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
            .setPositiveButton(R.string.search_app, DialogInterface.OnClickListener { dialog, _ ->
                searchAppAction()
                dialog.dismiss()
            }).show()
    }

    @JvmStatic
    fun showRenewSuccessDialog(fragmentManager: FragmentManager) {
        // No listener is set; the negative button is hidden and OK is the positive button.
        AppointmentDialog.Builder()
            .setTitleRes(R.string.renew_package)
            .setMessageRes(R.string.package_renew_success_message)
            .setClosableAfterCollapse(true)
            .hideNegative(true)
            .setPositiveButtonNameRes(R.string.ok)
            .create()
            .show(fragmentManager, null)
    }

    fun showDeviceIsRootedDialog(activity: FragmentActivity,
                                 fragmentManager: FragmentManager,
                                 action: () -> Unit) {
        AppointmentDialog.Builder()
            .setTitleRes(R.string.warning)
            .setMessage(activity.getString(R.string.dialog_rooted_device_text))
            .setMessageHtml(true)
            .setTouchableOutside(false)
            .setListener(object : SimpleDialogListener() {
                override fun onDialogPositiveClick(dialog: DialogFragment) {
                    super.onDialogPositiveClick(dialog)
                    // Runs after the inherited positive handling, so the caller's continuation
                    // follows super's work.
                    action()
                }

                // Declining closes the app entirely
                override fun onDialogNegativeClick(dialog: DialogFragment) {
                    super.onDialogNegativeClick(dialog)
                    // finish() runs first so the activity is marked finishing before
                    // exitProcess(0) terminates the process; exitProcess never returns.
                    activity.finish()
                    exitProcess(0)
                }
            })
            .setPositiveButtonNameRes(R.string.ssl_dialog_continue)
            .setNegativeButtonNameRes(R.string.dialog_rooted_device_negative_button_text)
            .create()
            .show(fragmentManager, null)
    }

    fun showGoFurtherPopup(activity: FragmentActivity?, fragmentManager: FragmentManager, navigator: Navigator) {
        HealthBackgroundDialog.Builder()
            .setTitleRes(R.string.welcome_popup_header)
            .setMessageRes(R.string.popup_go_further_health_background)
            .setNegativeButtonNameRes(R.string.not_now)
            .setPositiveButtonNameRes(R.string.get_started)
            .setCancelable(false)
            .setListener(object : SimpleDialogListener() {
                override fun onDialogPositiveClick(dialog: DialogFragment) {
                    navigator.navigateToHealthBackground(activity)
                }
            }).create().show(fragmentManager, null)
    }
}
