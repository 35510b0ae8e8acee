/*
 * Hosts the my-zone stats screen, opening through an intent built by IntentUtil with
 * MyzoneParentFragment passed as the content, and supplies the toolbar title.
 */
package com.cyvarel.ngbt.android.app.myzone.stats

import android.content.Context
import android.content.Intent
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.utils.IntentUtil

class MyzoneActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent {
            return IntentUtil.getIntent(context, MyzoneActivity::class.java, MyzoneParentFragment::class.java)
        }
    }

    override fun getToolbarTitleRes(): Int = R.string.my_zone_title
}
