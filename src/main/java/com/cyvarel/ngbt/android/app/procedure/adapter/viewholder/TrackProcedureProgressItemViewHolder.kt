/*
 * Draws one check-mark icon per step of a progress row, from progressMax in total. The first
 * `progress` icons use the checked drawable and the rest use the unchecked one. For example,
 * progressMax 5 and progress 2 gives icons 0 and 1 checked and icons 2 to 4 unchecked.
 */
package com.cyvarel.ngbt.android.app.procedure.adapter.viewholder

import android.view.ViewGroup
import android.widget.ImageView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.BaseListViewHolder
import com.cyvarel.ngbt.android.app.databinding.ItemProgramProgressBinding
import com.cyvarel.ngbt.android.app.procedure.model.ProgressToProcedureItemModel

class TrackProcedureProgressItemViewHolder(private val binding: ItemProgramProgressBinding):
    BaseListViewHolder<ProgressToProcedureItemModel>(binding.root) {

    override fun bind(itemModel: ProgressToProcedureItemModel) {
        super.bind(itemModel)

        // Holders are recycled, so icons from the last bound item must be cleared or the row would
        // keep growing.
        binding.progressContainer.removeAllViews()

        // A progressMax of zero or less leaves the row empty, and a progress above progressMax
        // marks every icon checked.
        for(i in 0 until itemModel.progressMax) {
            val imageView = ImageView(context)
            imageView.setImageResource(if(i < itemModel.progress) R.drawable.ic_program_round_check_mark_checked
                                        else  R.drawable.ic_program_round_check_mark_unchecked)

            val marginHorizontal = imageView.context.resources.getDimensionPixelSize(R.dimen.default_half_margin)
            val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Each icon gets the half margin on both sides, so two neighbouring icons sit a full
            // default margin apart.
            layoutParams.marginStart = marginHorizontal
            layoutParams.marginEnd = marginHorizontal
            imageView.layoutParams = layoutParams

            binding.progressContainer.addView(imageView)
        }
    }

}
