/*
 * Holder base that keeps its view's context and the model last passed to bind; reading model
 * before the first bind throws, as it is lateinit.
 */
package com.cyvarel.ngbt.android.app.base.adapter

import android.content.Context
import android.view.View

import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder

abstract class BaseListViewHolder<T : Any>(itemView: View) : ChildViewHolder(itemView) {

    protected var context: Context = itemView.context

    lateinit var model: T

    open fun bind(itemModel: T) {
        this.model = itemModel
    }
}
