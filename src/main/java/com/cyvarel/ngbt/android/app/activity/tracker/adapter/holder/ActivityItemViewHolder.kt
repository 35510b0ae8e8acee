/*
 * Shows one activity entry row and passes its gestures to an optional listener. Listeners are
 * attached once in init and read model only when they fire, so after recycling they act on
 * whatever item bind set last. A tap reports the item, a long press reveals the swipe menu, and
 * the menu's edit and delete icons close the menu before reporting.
 */
package com.cyvarel.ngbt.android.app.activity.tracker.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.activity.tracker.adapter.ActivityItemClickListener
import com.cyvarel.ngbt.android.app.activity.tracker.model.ActivityItemViewModel
import com.cyvarel.ngbt.android.app.base.adapter.BaseListViewHolder
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener

/**
 * itemClickListener may be null; then taps and long presses only open or close the swipe menu and
 * nothing is reported.
 */
class ActivityItemViewHolder(itemView: View,
                             private val itemClickListener: ActivityItemClickListener?)
    : BaseListViewHolder<ActivityItemViewModel>(itemView) {

    init {
        itemView.findViewById<LinearLayout>(R.id.itemLayout).setOnSingleClickListener {
            itemClickListener?.onItemClick(model)
        }
        // Returning true consumes the long press, so releasing it does not also fire the
        // single-click handler above.
        itemView.findViewById<LinearLayout>(R.id.itemLayout).setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(view: View): Boolean {
                itemView.findViewById<SwipeRevealLayout>(R.id.swipeMenuLayout).open(true)
                return true
            }
        })
        // The menu closes with animation before the listener is called, so the row is not left
        // open after edit is chosen.
        itemView.findViewById<ImageView>(R.id.editOption).setOnSingleClickListener {
            itemView.findViewById<SwipeRevealLayout>(R.id.swipeMenuLayout).close(true)
            itemClickListener?.onEditItemClick(model)
        }
        // Same order as edit: the menu closes first, then the item is reported for deletion.
        itemView.findViewById<ImageView>(R.id.deleteOption).setOnSingleClickListener {
            itemView.findViewById<SwipeRevealLayout>(R.id.swipeMenuLayout).close(true)
            itemClickListener?.onDeleteItemClick(model)
        }

    }

    override fun bind(itemModel: ActivityItemViewModel) {
        super.bind(itemModel)

        // The icon comes from the intensity level rather than the activity type, the name is
        // resolved through context, and minutes fill the same activities_duration format the group
        // header uses for its total.
        itemView.findViewById<ImageView>(R.id.activityImage).setImageResource(model.intensity.iconRes)
        itemView.findViewById<TextView>(R.id.activityName).text = model.activityType.getUiName(context)
        itemView.findViewById<TextView>(R.id.activityDuration).text = context.getString(R.string.activities_duration, model.minutes)
    }
}
