/*
 * Shows a styled dialog with one row per media sort type and reports the chosen one. getInstance
 * puts the current sort type into the arguments. onViewCreated sets up the header, the apply
 * button text and the list. initData then marks the passed type as selected before all types are
 * added. Read selectedSortType after the view is created.
 */
package com.cyvarel.ngbt.android.app.dialog.sort

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.dialog.BaseStyledDialog
import com.cyvarel.ngbt.android.app.extensions.toBundle
import com.cyvarel.ngbt.android.app.network.entity.media.MediaSortType

class MediaSortTypeDialog : BaseStyledDialog() {

    private lateinit var adapter: MediaSortTypeAdapter

    companion object {

        @JvmStatic
        fun getInstance(sortType: MediaSortType): MediaSortTypeDialog {
            return MediaSortTypeDialog().apply {
                // This key string must match the one read back in initData.
                arguments = sortType.toBundle("MEDIA_SORT_TYPE_EXTRA_KEY")
            }
        }
    }

    val selectedSortType: MediaSortType
        get() {
            // Returns DEFAULT when nothing is selected. Reading it before onViewCreated throws,
            // because the adapter is lateinit.
            return adapter.currentSelectedItems.firstOrNull()?.sortType ?: MediaSortType.DEFAULT
        }

    override fun getLayoutId() = R.layout.dialog_styled_recycled_info

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setClosableAfterCollapse(true)

        initHeader()

        positiveButton?.setText(R.string.apply_filter)

        initRecyclerView(view)

        initData()
    }

    private fun initHeader() {
        titleText?.setText(R.string.media_sort_by)

        // requireView works here because initHeader is only called from onViewCreated, after the
        // view exists.
        requireView().findViewById<ImageView>(R.id.crossButton).run {
            visibility = View.VISIBLE
            setOnClickListener { dismiss() }
        }
    }

    private fun initRecyclerView(view: View) {
        view.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity)
        view.findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)

        adapter = MediaSortTypeAdapter(context!!)
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    private fun initData() {
        // An absent or non-MediaSortType argument falls back to DEFAULT, so a dialog built without
        // getInstance opens with DEFAULT checked.
        val mediaSortType =
            arguments?.getSerializable("MEDIA_SORT_TYPE_EXTRA_KEY") as? MediaSortType
                ?: MediaSortType.DEFAULT

        setData(mediaSortType)
    }

    private fun setData(selectedSortType: MediaSortType) {
        // update items
        val items = MediaSortType.values()
            .map { sortType -> MediaSortTypeItem(sortType) }
            .toMutableList()

        // update selected items
        adapter.initCurrentSelectedItems(listOf(MediaSortTypeItem(sortType = selectedSortType, isSelected = true)))

        // Rows appear in the enum's declaration order. The seeded selection matches its row
        // because MediaSortTypeItem equality compares the enum constant.
        adapter.addItems(items)
    }
}
