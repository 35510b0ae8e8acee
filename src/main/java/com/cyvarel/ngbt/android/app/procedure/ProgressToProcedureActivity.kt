/*
 * Opens the procedure progress screen by building an intent through IntentUtil that names
 * ProgressToProcedureFragment as the content, with an empty argument bundle.
 */
package com.cyvarel.ngbt.android.app.procedure

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.utils.IntentUtil
import kotlin.jvm.JvmStatic

class ProgressToProcedureActivity : BaseActivity() {

    override fun getToolbarTitleRes() = R.string.progress_to_procedure

    companion object {

        /**
         * Static for Java callers; no arguments are passed because the fragment starts its own
         * loading.
         */
        @JvmStatic
        fun getIntent(context: Context): Intent = IntentUtil.getIntent(
            context,
            ProgressToProcedureActivity::class.java,
            ProgressToProcedureFragment::class.java,
            Bundle.EMPTY)

    }

}
