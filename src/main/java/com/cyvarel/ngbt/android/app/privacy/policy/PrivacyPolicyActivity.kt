/*
 * Hosts PrivacyPolicyFragment in the shared activity shell under the privacy policy title.
 * getIntent builds the launch intent with an empty argument bundle. The options menu depends on
 * sign-in: authorized users get the base class's menu, and everyone else gets resource 0 in its
 * place.
 */
package com.cyvarel.ngbt.android.app.privacy.policy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.utils.IntentUtil
import com.cyvarel.ngbt.android.app.utils.account.AccountRepository
import javax.inject.Inject

class PrivacyPolicyActivity : BaseActivity() {

    companion object {

        @JvmStatic
        fun getIntent(context: Context): Intent {
            val bundle = Bundle.EMPTY
            return IntentUtil.getIntent(context, PrivacyPolicyActivity::class.java, PrivacyPolicyFragment::class.java, bundle)
        }
    }

    /**
     * This field is lateinit, so injectDependencies has to run before getOptionsMenuRes reads it.
     */
    @Inject
    lateinit var accountRepository: AccountRepository

    override fun injectDependencies() {
        VhpApplication.appComponents.inject(this)
    }

    override fun getOptionsMenuRes(): Int {
        return if (accountRepository.isUserAuthorized()) {
            super.getOptionsMenuRes()
        } else {
            0
        }
    }

    override fun getToolbarTitleRes(): Int {
        return R.string.settings_privacy_policy
    }

}
