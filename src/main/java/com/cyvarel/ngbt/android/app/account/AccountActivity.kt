/*
 * Hosts the account fragment in a screen whose toolbar shows the my-account title, and the
 * companion factory builds the intent that opens it with no extra arguments.
 */
package com.cyvarel.ngbt.android.app.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.utils.IntentUtil

class AccountActivity : BaseActivity() {

    companion object {

        @JvmStatic fun getIntent(context: Context): Intent =
                IntentUtil.getIntent(context, AccountActivity::class.java, AccountFragment::class.java, Bundle.EMPTY)
    }

    override fun getToolbarTitleRes(): Int = R.string.my_account

    /**
     * Opts in to the base activity's result forwarding, which AccountFragment.onActivityResult
     * relies on to reach its children.
     */
    override fun shouldCallOnActivityResultInChildFragments() = true
}
