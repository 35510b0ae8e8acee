/*
 * Screen host for the Myzone login: it supplies the toolbar title and a static factory for an
 * intent that opens this activity showing the login fragment.
 */
package com.cyvarel.ngbt.android.app.myzone.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.utils.IntentUtil
import kotlin.jvm.JvmStatic

class MyzoneLoginActivity : BaseActivity() {

    override fun getToolbarTitleRes() = R.string.my_zone_title

    companion object {
        /**
         * JvmStatic lets Java callers use MyzoneLoginActivity.getIntent directly.
         */
        @JvmStatic
        fun getIntent(context: Context): Intent = IntentUtil.getIntent(
            context,
            MyzoneLoginActivity::class.java,
            MyzoneLoginFragment::class.java,
            Bundle.EMPTY)
    }
}
