/*
 * Activity that shows filters for a media folder; callers build its intent through getIntent,
 * which packs the media type and the folder id into a bundle for FilterFragment.
 */
package com.cyvarel.ngbt.android.app.library.filter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.network.entity.media.MediaType
import com.cyvarel.ngbt.android.app.utils.IntentUtil
import kotlin.jvm.JvmStatic

class FilterActivity : BaseActivity() {

    override fun getToolbarTitleRes(): Int = R.string.calendar_filters_title

    companion object {
        const val MEDIA_FOLDER = "MEDIA_FOLDER"

        @JvmStatic
        fun getIntent(context: Context, mediaType: MediaType, folderId: Int): Intent {
            val bundle = Bundle()
            bundle.putSerializable("MEDIA_TYPE_EXTRA_KEY", mediaType)
            bundle.putInt(MEDIA_FOLDER, folderId)
            return IntentUtil.getIntent(context, FilterActivity::class.java, FilterFragment::class.java, bundle)
        }
    }
}
