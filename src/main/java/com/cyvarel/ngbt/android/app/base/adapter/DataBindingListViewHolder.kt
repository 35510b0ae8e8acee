package com.cyvarel.ngbt.android.app.base.adapter

import androidx.databinding.ViewDataBinding

/**
 * Data binding specific class used to bind the [T] model object to the view
 */
open class DataBindingListViewHolder<T : Any>(val binding: ViewDataBinding) : BaseListViewHolder<T>(binding.root) {
    /**
     * Running the pending bindings right away stops a recycled row from showing the previous model
     * for a frame.
     */
    override fun bind(itemModel: T) {
        super.bind(itemModel)
        bindVariables()
        binding.executePendingBindings()
    }

    open fun bindVariables() {
        // generated binding variable id of the model
        binding.setVariable(5, model)
    }
}
