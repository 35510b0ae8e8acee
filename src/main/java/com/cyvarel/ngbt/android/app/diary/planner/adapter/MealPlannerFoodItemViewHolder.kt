/*
 * Shows one planned food row and routes its taps to a listener. The click handlers are set once in
 * init and read model only when tapped, so they act on whichever row bind attached last. bind
 * fills in the title, the added mark and the image, and shows or hides the actions based on
 * isPreview and isRecipe.
 */
package com.cyvarel.ngbt.android.app.diary.planner.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.BaseListViewHolder
import com.cyvarel.ngbt.android.app.diary.planner.model.MealPlannerFoodViewModel
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.utils.PhotoUtils
import com.cyvarel.ngbt.android.app.utils.StringUtils

class MealPlannerFoodItemViewHolder(itemView: View, itemClickListener: MealPlannerListItemClickListener?) : BaseListViewHolder<MealPlannerFoodViewModel>(itemView) {

    init {
        // The entity passed on may be null. If the listener itself is null, taps on the row, icon
        // and track button do nothing.
        itemView.setOnSingleClickListener {
            itemClickListener?.onItemClick(model.entity)
        }

        itemView.findViewById<ImageView>(R.id.downloadPdfIcon).setOnSingleClickListener {
            itemClickListener?.onPdfDownloadClick(model.entity)
        }

        itemView.findViewById<TextView>(R.id.trackRecipe).setOnSingleClickListener {
            itemClickListener?.onTrackClick(model.entity)
        }
    }

    override fun bind(itemModel: MealPlannerFoodViewModel) {
        super.bind(itemModel)
        bindTitle()
        bindPreview()
        // The PDF icon shows only on non-preview rows whose entity is a recipe. A null entity
        // fails the == true check and hides it.
        itemView.findViewById<ImageView>(R.id.downloadPdfIcon).visibility =
            if (!model.isPreview && model.entity?.isRecipe == true) View.VISIBLE else View.GONE
        // Track depends only on isPreview, so it also shows for entities that are not recipes.
        itemView.findViewById<TextView>(R.id.trackRecipe).visibility = if (model.isPreview) View.GONE else View.VISIBLE
    }

    private fun bindTitle() {
        itemView.findViewById<TextView>(R.id.title).text = StringUtils.fromHtml(model.entity?.title)

        itemView.findViewById<ImageView>(R.id.addedMark).visibility = if (model.isAdded) View.VISIBLE else View.GONE
    }

    private fun bindPreview() {
        // The imageLink may be null; R.drawable.food_default is passed alongside it.
        PhotoUtils.loadFullPreviewPhoto(
            itemView.findViewById(R.id.imagePreview),
            model.entity?.imageLink,
            R.drawable.food_default
        )
    }
}
