/*
 * Adds PDF-only parts to the shared media row: handlers for row, download and track-recipe clicks,
 * visual tags, a phase line and the track-recipe button. Click handlers are set once when the
 * holder is created. They read model at tap time, so they act on whichever item is bound then.
 * bind runs the shared steps first and then the PDF steps. The favorite and focus steps are
 * overridden to hide views when WhiteLabelUtils.isModulife() is true.
 */
package com.cyvarel.ngbt.android.app.library.list.adapter.holder

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.google.android.flexbox.FlexboxLayout
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.library.list.adapter.MediaListItemClickListener
import com.cyvarel.ngbt.android.app.network.entity.media.MediaItemEntity
import com.cyvarel.ngbt.android.app.utils.WhiteLabelUtils

class PdfViewHolder(
    binding: ViewDataBinding,
    itemClickListener: MediaListItemClickListener?
) : BaseMediaViewHolder(binding, itemClickListener) {
    init {
        itemView.setOnSingleClickListener {
            itemClickListener?.onItemClick(model)
        }
        itemView.findViewById<ImageView>(R.id.downloadPdfIcon).setOnSingleClickListener {
            itemClickListener?.onPdfDownloadClick(model)
        }
        itemView.findViewById<TextView>(R.id.trackRecipe).setOnSingleClickListener {
            itemClickListener?.onTrackClick(model)
        }
    }

    override fun bind(mediaItem: MediaItemEntity, defaultPreviewId: Int) {
        super.bind(mediaItem, defaultPreviewId)

        bindVisualTags(mediaItem)
        bindPhase()
        bindTrackRecipeIcon(mediaItem)
    }

    override fun bindFavorite() {
        // For meal plans under isModulife, both favorite views are hidden and the method returns
        // early. The base step then neither shows the label nor attaches a click handler.
        if (WhiteLabelUtils.isModulife() && model.mediaItemType?.isMealPlan == true) {
            itemView.findViewById<CheckBox>(R.id.favoriteCheckBox).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.favoriteCheckBoxText).visibility = View.GONE
            return
        }

        super.bindFavorite()
    }

    override fun bindFocus() {
        if (WhiteLabelUtils.isModulife()) {
            // Under isModulife the focus line is hidden whatever its value.
            itemView.findViewById<TextView>(R.id.focusText).visibility = View.GONE
        } else {
            super.bindFocus()
        }
    }

    //region BindData
    private fun bindVisualTags(mediaItem: MediaItemEntity) {
        // Each bind makes a new VisualTagViewAdapter over the flexbox, and no field keeps it.
        val adapter = VisualTagViewAdapter(itemView.findViewById<FlexboxLayout>(R.id.visualTagsFlexBlock))

        adapter.setVisualTags(mediaItem.visualTags)
    }

    private fun bindPhase() {
        bindNotEmptyField(itemView.findViewById(R.id.phaseText), model.phases, R.string.media_phase)
    }

    private fun bindTrackRecipeIcon(mediaItem: MediaItemEntity) {
        // Shown only if the item can be added to the food diary and has a foodId. If either is
        // missing, the button is hidden.
        itemView.findViewById<TextView>(R.id.trackRecipe).visibility =
            if (mediaItem.canBeAddedToFoodDiary && mediaItem.foodId != null) View.VISIBLE else View.GONE
    }
    //endregion
}
