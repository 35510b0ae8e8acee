/*
 * The common base of every answer row; each row binds an AnswerItemViewModel as its list item.
 */
package com.cyvarel.ngbt.android.app.healthbackground.adapter.holder.child

import android.view.View
import com.cyvarel.ngbt.android.app.base.adapter.BaseListViewHolder
import com.cyvarel.ngbt.android.app.healthbackground.model.AnswerItemViewModel

abstract class BaseAnswerItemViewHolder(itemView: View) : BaseListViewHolder<AnswerItemViewModel>(itemView)
