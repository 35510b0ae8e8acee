/*
 * Hosts MyProfileFragment in the shared BaseActivity shell and supplies the toolbar title for the
 * profile screen.
 */
package com.cyvarel.ngbt.android.app.profile

import android.content.Context
import android.content.Intent
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.utils.IntentUtil

class MyProfileActivity : BaseActivity() {

    companion object {

        /**
         * The fragment class is handed to IntentUtil so the activity knows which fragment to show.
         */
        @JvmStatic
        fun getIntent(context: Context) = IntentUtil.getIntent(context, MyProfileActivity::class.java, MyProfileFragment::class.java)
    }

    override fun getToolbarTitleRes() = R.string.my_profile

}
