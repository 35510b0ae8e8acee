/*
 * Binds one lever priority row through data binding and, after the base class binds its variables,
 * also hands the layout the row's adapter position.
 */
package com.cyvarel.ngbt.android.app.priorities.adapter

import androidx.databinding.ViewDataBinding
import com.cyvarel.ngbt.android.app.BR
import com.cyvarel.ngbt.android.app.base.adapter.DataBindingListViewHolder
import com.cyvarel.ngbt.android.app.priorities.model.LeverPriorityModel

class LeversPrioritiesItemViewHolder(binding: ViewDataBinding) :
        DataBindingListViewHolder<LeverPriorityModel>(binding) {

    override fun bindVariables() {
        super.bindVariables()

        binding.setVariable(BR.position, adapterPosition)
    }
}
