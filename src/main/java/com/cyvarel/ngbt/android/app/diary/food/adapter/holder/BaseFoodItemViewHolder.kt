/*
 * Base row for one diary entry. It wires tap, long press and the swipe menu's edit and delete
 * buttons once, in init, and fills the name and amount text on each bind. Click handlers read
 * model only when clicked, so they act on whichever entry was bound most recently. Hydration
 * entries take both texts from fluidEntity, while other entries use their name and calories.
 */
package com.cyvarel.ngbt.android.app.diary.food.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.BaseListViewHolder
import com.cyvarel.ngbt.android.app.diary.food.adapter.FoodDiaryItemClickListener
import com.cyvarel.ngbt.android.app.diary.food.model.FoodItemViewModel
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.network.entity.BaseFoodEntity
import com.cyvarel.ngbt.android.app.utils.MeasurementUnitUtils
import com.cyvarel.ngbt.android.app.utils.StringUtils
import com.cyvarel.ngbt.android.app.utils.date.DateUtils

abstract class BaseFoodItemViewHolder(itemView: View,
                                      protected val itemClickListener: FoodDiaryItemClickListener?)
    : BaseListViewHolder<FoodItemViewModel>(itemView) {

    init {
        // model is read inside the lambda, so a holder reused for another entry reports the new
        // one.
        itemView.findViewById<LinearLayout>(R.id.itemLayout)
                .setOnSingleClickListener { itemClickListener?.onItemClick(model.foodEntity) }
        // Long press reveals the swipe menu
        itemView.findViewById<LinearLayout>(R.id.itemLayout)
                .setOnLongClickListener {
                    itemView.findViewById<SwipeRevealLayout>(R.id.swipeMenuLayout).open(true)
                    // Returning true consumes the long press, so no single click fires after the
                    // menu opens.
                    return@setOnLongClickListener true
                }
        itemView.findViewById<ImageView>(R.id.editOption)
                .setOnSingleClickListener {
                    // The menu is closed before the listener is called, so the row is back in
                    // place whatever the listener does next.
                    itemView.findViewById<SwipeRevealLayout>(R.id.swipeMenuLayout).close(true)
                    itemClickListener?.onEditItemClick(model.foodEntity)
                }
        itemView.findViewById<ImageView>(R.id.deleteOption)
                .setOnSingleClickListener {
                    itemView.findViewById<SwipeRevealLayout>(R.id.swipeMenuLayout).close(true)
                    itemClickListener?.onDeleteItemClick(model.foodEntity)
                }
    }

    override fun bind(itemModel: FoodItemViewModel) {
        // Must come first, since the lines below read model, which super.bind sets.
        super.bind(itemModel)
        val entity = model.foodEntity

        // The name goes through StringUtils.fromHtml, so markup in it is rendered rather than
        // shown as text.
        itemView.findViewById<TextView>(R.id.foodName).text =
                StringUtils.fromHtml(getFoodName(entity))
        itemView.findViewById<TextView>(R.id.foodCalories).text = getValueWithMeasure(entity)
    }

    // Hydration entries show their intake time instead of a name
    private fun getFoodName(foodEntity: BaseFoodEntity): String = if (foodEntity.isHydration) {
        // Hydration entries must carry a fluidEntity, or this line and getValueWithMeasure throw.
        DateUtils.getDateHourMinutes(context, foodEntity.fluidEntity!!.receiptTime)
    } else {
        foodEntity.foodName
    }

    private fun getValueWithMeasure(foodEntity: BaseFoodEntity): String {

        return if (foodEntity.isHydration) {
            val value = foodEntity.fluidEntity!!.fluidVolume
            // The volume is formatted in the user's chosen hydration unit.
            MeasurementUnitUtils.getHydrationUnitType(context).getFormatUiName(context, value)
        } else {
            MeasurementUnitUtils.getCalsString(context, foodEntity.calories)
        }
    }
}
