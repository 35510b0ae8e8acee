/*
 * Hosts the media library screen and relays download results to it. getIntent packs the media type
 * and optional tags into a bundle that opens MediaLibraryParentFragment. The DownloadManager
 * completion receiver is registered in onCreate and unregistered in onDestroy, so broadcasts
 * arrive only while the activity exists. Each completed, failed or canceled callback is passed to
 * the first attached fragment implementing DownloadView, and that fragment passes it on to its own
 * child.
 */
package com.cyvarel.ngbt.android.app.library

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.core.os.bundleOf
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.extensions.setToolbarTitle
import com.cyvarel.ngbt.android.app.network.entity.media.MediaTagsEntity
import com.cyvarel.ngbt.android.app.network.entity.media.MediaType
import com.cyvarel.ngbt.android.app.utils.IntentUtil
import com.cyvarel.ngbt.android.app.utils.download.DownloadReceiver
import java.io.File

/**
 * Base Activity holds Library Fragments (Recipes, Nutrition, Fitness, etc..)
 * This Activity handle download actions and pass updates to SubFragments over DownloadView Implementation
 */
open class MediaLibraryActivity : BaseActivity() {

  /**
   * Returning true lets activity results reach child fragments; MediaLibraryParentFragment then
   * forwards them one level further to its own children.
   */
  override fun shouldCallOnActivityResultInChildFragments(): Boolean = true

  override fun getToolbarTitleRes(): Int = R.string.overview_tile_media_library

  override fun getOptionsMenuRes(): Int = R.menu.menu_media_library

  fun updateToolbarTitle(titleRes: Int) {
    // Any titleRes of zero or below means no override, so 0 restores the default from
    // getToolbarTitle() rather than failing the resource lookup.
    setToolbarTitle(if (titleRes > 0) getString(titleRes) else getToolbarTitle())
  }

  companion object {

    @JvmStatic
    fun getIntent(context: Context, mediaType: MediaType, mediaTagsEntity: MediaTagsEntity?): Intent =
        IntentUtil.getIntent(
            context, MediaLibraryActivity::class.java,
            MediaLibraryParentFragment::class.java,
            bundleOf(
                Pair("MEDIA_TYPE_EXTRA_KEY", mediaType),
                Pair("MEDIA_TAGS_ENTITY_EXTRA_KEY", mediaTagsEntity)
            )
        )
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    registerReceiver(receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
  }

  override fun onDestroy() {
    super.onDestroy()
    unregisterReceiver(receiver)
  }

  /**
   * Returns only the first DownloadView among the top-level fragments, or null when none is
   * attached, in which case the event is dropped.
   */
  private fun getDownloadViewFragment(): DownloadView? =
      supportFragmentManager.fragments.filterIsInstance<DownloadView>().firstOrNull()


  private val receiver = object : DownloadReceiver() {

    override fun onCompleted(uri: String?, localFile: File?) {
      super.onCompleted(uri, localFile)
      // A completion without a resolved local file is not forwarded to the fragment at all.
      localFile?.let { getDownloadViewFragment()?.onDownloadCompleted(localFile) }
    }

    override fun onFailed(uri: String?, downloadStatus: Int) {
      super.onFailed(uri, downloadStatus)
      getDownloadViewFragment()?.onDownloadFailed()
    }

    override fun onCanceled(downloadManager: DownloadManager, downloadId: Long) {
      super.onCanceled(downloadManager, downloadId)
      getDownloadViewFragment()?.onDownloadCanceled()
    }

  }

}
