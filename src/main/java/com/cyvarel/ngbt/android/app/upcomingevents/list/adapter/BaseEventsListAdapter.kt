package com.cyvarel.ngbt.android.app.upcomingevents.list.adapter

import com.cyvarel.ngbt.android.app.base.adapter.BaseListAdapter
import com.cyvarel.ngbt.android.app.network.entity.UpcomingEventEntity

/**
 * Base adapter designed to obtain type safety for callback interface
 * between view holder and caller(activity, fragment, etc).
 */
abstract class BaseEventsListAdapter<V : BaseEventViewHolder,
        L : EventListItemClickListener>(protected val itemClickListener: L) : BaseListAdapter<UpcomingEventEntity, V>()
