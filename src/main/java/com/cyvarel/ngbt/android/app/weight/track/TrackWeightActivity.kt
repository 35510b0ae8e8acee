/*
 * Builds the launch intent that has IntentUtil show TrackWeightFragment in this activity. It also
 * supplies the toolbar title and initializes the Bluetooth manager singleton with the application
 * context every time the activity is created.
 */
package com.cyvarel.ngbt.android.app.weight.track

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.calrovia.ble.LsBleManager
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.utils.IntentUtil

/**
 * Hosts TrackWeightFragment and starts the CalroVia Bluetooth manager that the scale update child
 * fragment relies on.
 */
class TrackWeightActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent {
            // Bundle.EMPTY means the hosted fragment receives no arguments.
            return IntentUtil.getIntent(
                context, TrackWeightActivity::class.java,
                TrackWeightFragment::class.java, Bundle.EMPTY
            )
        }
    }

    override fun getToolbarTitleRes(): Int {
        return R.string.track_weight
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LsBleManager.getInstance().initialize(applicationContext)
    }
}
