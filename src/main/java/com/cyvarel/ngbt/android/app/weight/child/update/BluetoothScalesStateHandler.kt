package com.cyvarel.ngbt.android.app.weight.child.update

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.cyvarel.ngbt.android.app.extensions.weak
import com.cyvarel.ngbt.android.app.utils.LogUtils

/**
 * BluetoothScalesStateHandler manage the loader when some operation are pending
 */
class BluetoothScalesStateHandler(view: BluetoothScalesStateView) : Handler(Looper.getMainLooper()) {

    /**
     * View associate to the BluetoothScalesStateHandler (support Weak Reference)
     */
    private val view: BluetoothScalesStateView? by weak(view)

    /**
     * Current screen state
     */
    private var currentState: AllurionShowState = AllurionShowState.NOTHING

    /**
     * Runs on the main looper, so the dialog calls below happen on the UI thread.
     */
    override fun handleMessage(message: Message) {
        // Message.what is read as an ordinal; an unknown code yields null and the message is
        // ignored.
        val newState = AllurionShowState[message.what]
        LogUtils.d(TAG, "handleMessage(): currentState=$currentState newState=$newState")
        // CURRENT only replays the stored state without changing it
        if (newState != null && currentState != newState) {
            // currentState is never set to CURRENT, so a CURRENT request always passes the
            // inequality check above.
            if (newState != AllurionShowState.CURRENT) {
                currentState = newState
            }
            handleState(currentState)
        }
    }

    /**
     * Handle a state according to the current defined state
     *
     * @param state the state to process
     */
    private fun handleState(state: AllurionShowState) {
        // Each branch dismisses the other dialog first, so at most one dialog stays shown. Calls
        // do nothing once the weakly held view is gone.
        when (state) {
            AllurionShowState.CONNECTING -> {
                view?.dismissMeasuringDialog()
                view?.showConnectingDialog()
            }
            AllurionShowState.MEASURING -> {
                view?.dismissConnectingDialog()
                view?.showMeasuringDialog()
            }
            AllurionShowState.NOTHING -> {
                view?.dismissConnectingDialog()
                view?.dismissMeasuringDialog()
            }
            else -> {
            }
        }
    }

    companion object {
        /**
         * TAG for the Log
         */
        private const val TAG = "BluetoothScalesStateHandler"
    }
}
