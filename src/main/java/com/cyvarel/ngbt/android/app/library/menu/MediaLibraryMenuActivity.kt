/*
 * Hosts the media library tile menus in one activity that sets the toolbar title. The two
 * companion factories differ only in the fragment class they pass to IntentUtil.getIntent: the
 * main media library menu or the nutrition submenu. Both pass an empty argument bundle.
 */
package com.cyvarel.ngbt.android.app.library.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.library.menu.nutrition.MediaLibraryNutritionMenuFragment
import com.cyvarel.ngbt.android.app.utils.IntentUtil

class MediaLibraryMenuActivity : BaseActivity() {

    companion object {
        /**
         * Gets and returns an intent for [MediaLibraryMenuActivity]
         *
         * @param context The context to start the activity.
         */
        @JvmStatic
        fun getIntent(context: Context): Intent {
            return IntentUtil.getIntent(
                context,
                MediaLibraryMenuActivity::class.java,
                MediaLibraryMenuFragment::class.java,
                Bundle.EMPTY
            )
        }

        /**
         * Builds the same kind of intent as getIntent, but opens the nutrition submenu fragment
         * instead of the main menu.
         */
        @JvmStatic
        fun getNutritionMenuIntent(context: Context) =
            IntentUtil.getIntent(
                context,
                MediaLibraryMenuActivity::class.java,
                MediaLibraryNutritionMenuFragment::class.java,
                Bundle.EMPTY
            )
    }

    /**
     * Both fragments start with this title, but the nutrition fragment sets its own title in
     * onResume.
     */
    override fun getToolbarTitleRes() = R.string.overview_tile_media_library

}
