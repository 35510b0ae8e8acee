/*
 * Builds the intents that open the hydration screen with HydrationFragment as its content. One
 * intent opens an empty entry form; the other passes an existing fluid entry so the form can edit
 * it.
 */
package com.cyvarel.ngbt.android.app.diary.hydration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.network.entity.FluidEntity
import com.cyvarel.ngbt.android.app.utils.IntentUtil

class HydrationActivity : BaseActivity() {

    companion object {

        @JvmStatic
        fun getIntent(context: Context): Intent {
            return IntentUtil.getIntent(context, HydrationActivity::class.java, HydrationFragment::class.java)
        }

        @JvmStatic
        fun getIntent(context: Context, entity: FluidEntity): Intent {
            val bundle = Bundle()
            // The fragment reads its entity from this same key, and the entity's presence is what
            // switches the form into edit mode.
            bundle.putSerializable("FLUID_ENTITY_EXTRA_KEY", entity)
            return IntentUtil.getIntent(context, HydrationActivity::class.java, HydrationFragment::class.java, bundle)
        }
    }

    /**
     * This is the title for adding an entry; the fragment replaces it when it is editing one.
     */
    override fun getToolbarTitleRes(): Int = R.string.add_hydration_title

}
