/*
 * Binds one lever progress row. The row has an icon tinted by its position, the lever name with an
 * end marker for the primary lever, and a non-interactive seek bar set to the entry's progress.
 */
package com.cyvarel.ngbt.android.app.levers.progress.adapter

import android.view.View

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.BaseListViewHolder
import com.cyvarel.ngbt.android.app.extensions.setDrawableEnd
import com.cyvarel.ngbt.android.app.network.entity.levers.LeverProgressEntity
import com.cyvarel.ngbt.android.app.network.entity.levers.LeverType
import com.cyvarel.ngbt.android.app.utils.LeverColorUtil
import com.cyvarel.ngbt.android.app.view.UntouchableListener

import kotlinx.android.synthetic.main.item_lever_progress.view.*

class LeversProgressReportViewHolder(itemView: View) : BaseListViewHolder<LeverProgressEntity>(itemView) {

    init {
        // The seek bar only displays progress and must not react to touches
        itemView.leverProgress.setOnTouchListener(UntouchableListener())
    }

    override fun bind(itemModel: LeverProgressEntity) {
        super.bind(itemModel)

        // When leverType is null, the icon and name are not updated, so a recycled row keeps what
        // it last showed; the progress is still set.
        model.leverType?.let { leverType ->
            bindLeverIcon(leverType)
            bindLeverName(leverType)
        }

        itemView.leverProgress.progress = model.progress
    }

    private fun bindLeverIcon(leverType: LeverType) {
        itemView.leverIcon.setImageResource(leverType.iconRes)
        // The tint follows the row position, not the lever type. It is offset by one, so the first
        // row (position 0) asks for color 1.
        val color = LeverColorUtil.getColorRes(adapterPosition + 1)
        itemView.leverIcon.setColorFilter(ContextCompat.getColor(context, color))
    }

    private fun bindLeverName(leverType: LeverType) {
        itemView.leverName.setText(leverType.nameRes)

        @DrawableRes val icon = when {
            (model.isPrimary) -> R.drawable.ic_lever_primary
            else -> null
        }

        // 0 is the Android value for no resource and is used for levers that are not primary.
        itemView.leverName.setDrawableEnd(icon ?: 0)
    }
}
