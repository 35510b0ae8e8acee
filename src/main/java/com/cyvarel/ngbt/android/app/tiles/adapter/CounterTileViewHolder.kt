/*
 * Binds counter tiles either through data binding or by writing the views directly. With a
 * binding, bind sets the item as a binding variable and applies it right away. Without a binding,
 * bindTileCounter writes the counter text and visibility itself. Both paths color the counter with
 * the scheme's main color.
 */
package com.cyvarel.ngbt.android.app.tiles.adapter

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.ListItemClickListener
import com.cyvarel.ngbt.android.app.tiles.model.ColorScheme
import com.cyvarel.ngbt.android.app.tiles.model.TileTheme
import com.cyvarel.ngbt.android.app.tiles.model.item.CounterTileItem
import com.cyvarel.ngbt.android.app.utils.DecimalUtils

open class CounterTileViewHolder<in T : CounterTileItem> : TileViewHolder<T> {

	/**
	 * Stays null when the holder is built from a plain View. That null selects the manual path in
	 * bindTileCounter.
	 */
	private var binding: ViewDataBinding? = null

	constructor(itemView: View, itemClickListener: ListItemClickListener<T>?) : super(itemView, itemClickListener)
	constructor(binding: ViewDataBinding, itemClickListener: ListItemClickListener<T>?) : this(binding.root, itemClickListener) {
		this.binding = binding
	}

	override fun bind(itemModel: T, tileTheme: TileTheme) {
		// Runs first because it stores the model and calls bind(colorScheme), which reaches
		// bindTileCounter before the binding variable is set.
		super.bind(itemModel, tileTheme)

		// Generated data binding variable id of the tile model
		binding?.setVariable(5, itemModel)
		// Applies the bindings now rather than on the next frame, so a recycled view does not
		// briefly show the previous item.
		binding?.executePendingBindings()
	}

	override fun bind(colorScheme: ColorScheme) {
		super.bind(colorScheme)

		bindTileCounter(colorScheme)
	}

	protected open fun bindTileCounter(colorScheme: ColorScheme) {
		itemView.findViewById<TextView>(R.id.itemCounter).setTextColor(colorScheme.mainColor)

		if (binding == null) {
			bindCounterValue()
		}
	}

	private fun bindCounterValue() {
		// A null counter counts as 0. For example, 0 hides the counter view, while 3 shows the
		// formatted value and makes it visible.
		val counterValue = model.counter.get() ?: 0

		itemView.findViewById<TextView>(R.id.itemCounter).text = DecimalUtils.getFormattedInt(context, counterValue)
		itemView.findViewById<TextView>(R.id.itemCounter).visibility = if (counterValue > 0) View.VISIBLE else View.GONE
	}
}
