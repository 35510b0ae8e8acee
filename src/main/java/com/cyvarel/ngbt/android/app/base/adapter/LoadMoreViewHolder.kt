package com.cyvarel.ngbt.android.app.base.adapter

import android.view.View

/**
 * The footer row shown while the next page of a list loads; it has no item of its own.
 */
class LoadMoreViewHolder(itemView: View) : BaseListViewHolder<Any>(itemView)
