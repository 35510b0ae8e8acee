/*
 * Row callbacks for the activity tracker list: open, edit or delete one logged activity item.
 */
package com.cyvarel.ngbt.android.app.activity.tracker.adapter

import com.cyvarel.ngbt.android.app.activity.tracker.model.ActivityItemViewModel

interface ActivityItemClickListener {
    fun onItemClick(item: ActivityItemViewModel)
    fun onEditItemClick(item: ActivityItemViewModel)
    fun onDeleteItemClick(item: ActivityItemViewModel)
}
