package com.cyvarel.ngbt.android.app.library.list.base

import com.cyvarel.ngbt.android.app.base.favorite.FavoriteStateView
import com.cyvarel.ngbt.android.app.network.entity.media.MediaItemEntity
import com.cyvarel.ngbt.android.app.network.service.trackrecipe.SearchFoodResultView
import com.cyvarel.ngbt.android.app.utils.download.DownloadableFile
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView
import java.io.File

/**
 * A page-by-page list of library media that reports favourite, delete, watched and PDF download
 * results.
 */
interface MediaListLceView : MvpLceView<List<MediaItemEntity>>, FavoriteStateView<MediaItemEntity>, SearchFoodResultView {

    fun showLoading(pullToRefresh: Boolean, isLoadMore: Boolean)

    /** Empties the list before a new first page. */
    fun clearView()

    fun onMarkAsWatchedSuccess(position: Int)

    fun onMediaDeleted(isSuccess: Boolean, mediaItemEntity: MediaItemEntity)

    fun downloadPdfFile(downloadableFile: DownloadableFile, mediaItemId: Int)

    fun viewPdfFile(file: File, mediaItemId: Int, fileName: String)
}
