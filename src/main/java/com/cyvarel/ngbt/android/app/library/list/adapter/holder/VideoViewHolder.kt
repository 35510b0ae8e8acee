/*
 * Fills a video row in the media list and routes row taps, long presses and delete taps to the
 * optional click listener. The handlers are attached once in init and read `model` only when they
 * fire, so they act on the item bound most recently. `bind` runs the base binding first, then sets
 * the duration and description. Appointment-type items hide the favorite controls and show a
 * description, and phone-call items load the consultant's photo in place of the default preview.
 */
package com.cyvarel.ngbt.android.app.library.list.adapter.holder

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding

import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.alsoIfTrue
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.library.list.adapter.MediaListItemClickListener
import com.cyvarel.ngbt.android.app.network.entity.media.MediaItemEntity
import com.cyvarel.ngbt.android.app.network.entity.media.MediaItemType
import com.cyvarel.ngbt.android.app.utils.PhotoUtils
import com.cyvarel.ngbt.android.app.utils.ValueFormatUtils

class VideoViewHolder(binding: ViewDataBinding,
                      itemClickListener: MediaListItemClickListener?)
    : BaseMediaViewHolder(binding, itemClickListener) {

    init {
        itemView.findViewById<ConstraintLayout>(R.id.itemLayout).setOnSingleClickListener {
            itemClickListener?.onItemClick(model)
        }

        // Only appointment items reveal the swipe menu on long click
        itemView.findViewById<ConstraintLayout>(R.id.itemLayout).setOnLongClickListener {
            (model.mediaItemType?.isAppointmentsType == true).alsoIfTrue {
                itemView.findViewById<SwipeRevealLayout>(R.id.swipeMenuLayout).open(true)
            }
        }
        itemView.findViewById<ImageView>(R.id.deleteOption).setOnSingleClickListener {
            // The menu is closed before the listener is told, so the row is not left open.
            itemView.findViewById<SwipeRevealLayout>(R.id.swipeMenuLayout).close(true)
            itemClickListener?.onDeleteItemClick(model)
        }
    }

    override fun bind(mediaItem: MediaItemEntity, defaultPreviewId: Int) {
        // The base bind runs first, so the overrides and helpers below can read the current model.
        super.bind(mediaItem, defaultPreviewId)

        itemView.findViewById<SwipeRevealLayout>(R.id.swipeMenuLayout).setClipToOutline(true)
        bindDuration()
        bindDescription()
    }

    override fun bindFavorite() {
        // A null type counts as not an appointment, so the base favorite binding runs.
        if (model.mediaItemType?.isAppointmentsType == true) {
            itemView.findViewById<CheckBox>(R.id.favoriteCheckBox).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.favoriteCheckBoxText).visibility = View.GONE
        } else {
            super.bindFavorite()
        }
    }

    override fun bindPreview(defaultPreviewId: Int) {
        if (model.mediaItemType == MediaItemType.PHONE_CALL) {
            // A null consultant id falls back to "0", so a photo load is still asked for.
            val consultantId = model.consultantId?.toString() ?: "0"
            PhotoUtils.loadFullUserPhoto(itemView.findViewById<ImageView>(R.id.imagePreview), consultantId)
        } else {
            super.bindPreview(defaultPreviewId)
        }
    }

    private fun bindDuration() {
        itemView.findViewById<TextView>(R.id.videoDurationText).text = ValueFormatUtils.getHoursMinutesSecondFormatted(model.duration, context)
    }

    private fun bindDescription() {
        // Other types skip this step, so their description view is not set here.
        if (model.mediaItemType?.isAppointmentsType == true) {
            bindNotEmptyField(itemView.findViewById<TextView>(R.id.descriptionText), model.description, R.string.media_description)
        }
    }
}
