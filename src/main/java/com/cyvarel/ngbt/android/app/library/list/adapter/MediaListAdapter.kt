/*
 * Shows a paged list of media items as PDF or video rows, and while isLoadMore is set the last
 * position is a load-more row. getItemViewType picks the row kind and onCreateItemViewHolder
 * builds the matching holder. onBindItemViewHolder links each non-PDF row's swipe menu to
 * swipeBinderHelper by item id, then lets the holder fill its views. That swipe state lasts until
 * clearAdapter replaces the helper, and setItemWatched updates one loaded item in place.
 */
package com.cyvarel.ngbt.android.app.library.list.adapter

import android.view.ViewGroup
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.BaseLoadMoreListAdapter
import com.cyvarel.ngbt.android.app.extensions.inflateBinding
import com.cyvarel.ngbt.android.app.library.list.adapter.holder.BaseMediaViewHolder
import com.cyvarel.ngbt.android.app.library.list.adapter.holder.PdfViewHolder
import com.cyvarel.ngbt.android.app.library.list.adapter.holder.VideoViewHolder
import com.cyvarel.ngbt.android.app.network.entity.media.MediaItemEntity
import com.cyvarel.ngbt.android.app.network.entity.media.MediaItemType
import com.cyvarel.ngbt.android.app.utils.MediaLibraryDefaultPreviewUtil
import com.cyvarel.ngbt.android.app.utils.recycler.SwipeBinderHelper

class MediaListAdapter(
    private val defaultPreviewUtil: MediaLibraryDefaultPreviewUtil,
    private val itemClickListener: MediaListItemClickListener?
) : BaseLoadMoreListAdapter<MediaItemEntity, BaseMediaViewHolder>() {
    /**
     * Keeps swipe state per item id across rebinds. It is a var so that clearAdapter can swap in
     * an empty one.
     */
    private var swipeBinderHelper = SwipeBinderHelper()

    override fun getItemViewType(position: Int): Int {
        // Example: if itemCount is 6 while loading more, position 5 gets -1 and positions 0 to 4
        // read items.
        return if (isLoadMore && position == itemCount - 1) {
            -1
        } else {
            // Items with no mediaItemType fall back to view type 0.
            items[position].mediaItemType?.viewType ?: 0
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseMediaViewHolder {
        // Every view type that isPdfViewType rejects gets a video row, including the fallback 0.
        return if (MediaItemType.isPdfViewType(viewType)) {
            PdfViewHolder(parent.inflateBinding(R.layout.item_media_library_pdf), itemClickListener)
        } else {
            VideoViewHolder(parent.inflateBinding(R.layout.item_media_library_video), itemClickListener)
        }
    }

    override fun onBindItemViewHolder(holder: BaseMediaViewHolder, position: Int) {
        val mediaItem = items[position]

        // A null type skips this block, since null == false is false. Appointment items stay
        // swipeable, and other non-PDF items are bound and then locked.
        if (mediaItem.mediaItemType?.isPdfType == false) {
            swipeBinderHelper.bind(holder.itemView.findViewById<SwipeRevealLayout>(R.id.swipeMenuLayout), mediaItem.id)
            if (mediaItem.mediaItemType?.isAppointmentsType == false) {
                swipeBinderHelper.lockSwipe(mediaItem.id)
            }
        }

        val defaultPreviewId = defaultPreviewUtil.getDefaultPreview(mediaItem)
        holder.bind(mediaItem, defaultPreviewId)
    }

    override fun clearAdapter() {
        super.clearAdapter()

        // A fresh helper drops the swipe state kept for the ids of the cleared items.
        swipeBinderHelper = SwipeBinderHelper()
    }

    fun setItemWatched(recipeId: Int) {
        // Items whose id is missing or not numeric count as id 0
        val recipeIndex = items.indexOfFirst { (it.id?.toIntOrNull() ?: 0) == recipeId }
        // Example: an item with id "42" matches recipeId 42. With no match nothing is changed or
        // redrawn.
        if (recipeIndex >= 0) {
            items[recipeIndex].isWatched = true
            notifyItemChanged(recipeIndex)
        }
    }
}
