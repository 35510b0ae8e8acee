/*
 * A styled dialog that shows VisualTag glossary entries in a two-column grid. newInstance puts a
 * title resource and the item list into the argument bundle. onViewCreated builds the grid from
 * the dialog_styled_recycled_info layout, reads the list back, gives it to a new
 * GlossaryIconAdapter and attaches a SimpleDialogListener.
 */
package com.cyvarel.ngbt.android.app.dialog.glossary

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.dialog.BaseStyledDialog
import com.cyvarel.ngbt.android.app.dialog.base.SimpleDialogListener
import com.cyvarel.ngbt.android.app.network.entity.media.VisualTag
import com.cyvarel.ngbt.android.app.utils.recycler.SpacesItemDecorator
import kotlin.jvm.JvmStatic

class GlossaryIconDialog : BaseStyledDialog() {

    private var dialogRecyclerView: RecyclerView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before the adapter is assigned; otherwise dialogRecyclerView is still
        // null, and the safe call skips setting the adapter.
        initRecyclerView()

        // The list is stored as a Serializable ArrayList, so reading it back needs an unchecked
        // cast; a missing key gives null, which is passed on to addItems.
        @Suppress("UNCHECKED_CAST")
        val items = arguments?.getSerializable(ITEMS) as MutableList<VisualTag>?
        dialogRecyclerView?.adapter =
            GlossaryIconAdapter().apply {
                addItems(items)
            }

        setDialogListener(SimpleDialogListener())
    }

    private fun initRecyclerView() {
        // If the layout has no recyclerView id, the field stays null and the later adapter
        // assignment does nothing.
        dialogRecyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            layoutManager = GridLayoutManager(activity, NUMBER_OF_COLUMNS)
            setHasFixedSize(true)
            // The spacing decorator is given the same column count as the grid so that its item
            // offsets match the layout.
            addItemDecoration(SpacesItemDecorator(requireContext(), R.dimen.item_offset, NUMBER_OF_COLUMNS, true))
        }
    }

    @LayoutRes
    override fun getLayoutId(): Int = R.layout.dialog_styled_recycled_info

    companion object {
        private const val ITEMS = "ITEMS"

        private const val NUMBER_OF_COLUMNS = 2

        @JvmStatic
        fun newInstance(@StringRes titleRes: Int, items: ArrayList<VisualTag>) = GlossaryIconDialog().apply {
            // The title key is written as a literal string, while the items use the ITEMS
            // constant.
            arguments = bundleOf(
                "TITLE_RES" to titleRes,
                ITEMS to items
            )
        }
    }
}
