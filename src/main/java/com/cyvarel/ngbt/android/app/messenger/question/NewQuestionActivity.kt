/*
 * Hosts the new-question screen. It supplies the toolbar title and builds its own launch intent
 * through IntentUtil, which pairs this activity with NewQuestionFragment and an empty argument
 * bundle.
 */
package com.cyvarel.ngbt.android.app.messenger.question

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.utils.IntentUtil

class NewQuestionActivity : BaseActivity() {

    override fun getToolbarTitleRes(): Int {
        return R.string.new_question_toolbar_title
    }

    /**
     * Returning true lets activity results reach the child fragments.
     */
    override fun shouldCallOnActivityResultInChildFragments(): Boolean {
        return true
    }

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent {
            return IntentUtil.getIntent(context, NewQuestionActivity::class.java, NewQuestionFragment::class.java, Bundle.EMPTY)
        }
    }

}
