package com.cyvarel.ngbt.android.app.recipe

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.cyvarel.ngbt.android.app.extensions.toBundle
import com.cyvarel.ngbt.android.app.library.MediaLibraryActivity
import com.cyvarel.ngbt.android.app.network.entity.media.MediaItemEntity
import com.cyvarel.ngbt.android.app.utils.IntentUtil

/**
 * Opens the recipe screen with RecipeFragment in the media library activity. Callers either pass a
 * whole MediaItemEntity, which is bundled under MEDIA_ITEM_EXTRA, or pass just its numeric id
 * under MEDIA_ITEM_ID_EXTRA. The two extras use different keys, so each factory fills only one of
 * them.
 */
class RecipeActivity : MediaLibraryActivity() {

    companion object {
        const val MEDIA_ITEM_EXTRA = "MEDIA_ITEM_EXTRA"
        const val MEDIA_ITEM_ID_EXTRA = "MEDIA_ITEM_ID_EXTRA"

        @JvmStatic
        fun getIntent(context: Context, item: MediaItemEntity) = IntentUtil.getIntent(context, RecipeActivity::class.java, RecipeFragment::class.java, item.toBundle(MEDIA_ITEM_EXTRA))

        @JvmStatic
        fun getIntent(context: Context, itemId: Int) = IntentUtil.getIntent(context, RecipeActivity::class.java, RecipeFragment::class.java, bundleOf(MEDIA_ITEM_ID_EXTRA to itemId))
    }
}
