/*
 * Hosts InvalidWlFragment, passing the WL prefix as a fragment argument, and hides the toolbar.
 */
package com.cyvarel.ngbt.android.app.invalidwl

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.utils.IntentUtil

class InvalidWlActivity : BaseActivity(){

    companion object {
        @JvmStatic
        fun getIntent(context: Context, wlPrefix: String) =
            IntentUtil.getIntent(
                context = context,
                activityClass = InvalidWlActivity::class.java,
                fragmentClass = InvalidWlFragment::class.java,
                args = bundleOf(InvalidWlFragment.WL_PREFIX to wlPrefix)
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate, and the safe call leaves layouts without a toolbar view
        // untouched.
        findViewById<View>(R.id.toolbar)?.isVisible = false
    }
}
