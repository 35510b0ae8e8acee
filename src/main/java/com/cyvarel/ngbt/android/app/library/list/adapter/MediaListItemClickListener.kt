package com.cyvarel.ngbt.android.app.library.list.adapter

import com.cyvarel.ngbt.android.app.base.adapter.DeleteItemClickListener
import com.cyvarel.ngbt.android.app.base.adapter.ListItemClickListener
import com.cyvarel.ngbt.android.app.base.favorite.FavoriteClickListener
import com.cyvarel.ngbt.android.app.network.entity.media.MediaItemEntity

/**
 * Told the actions on a row of the media list: open, favourite, delete, download the PDF, track
 * the recipe.
 */
interface MediaListItemClickListener : ListItemClickListener<MediaItemEntity>, FavoriteClickListener<MediaItemEntity>,
    DeleteItemClickListener<MediaItemEntity> {

    fun onPdfDownloadClick(entity: MediaItemEntity)

    fun onTrackClick(entity: MediaItemEntity)
}
