/*
 * Shows a styled dialog that lists languages as selectable rows and reports which ones are
 * checked. newInstance puts the full list and the preselected list into the arguments.
 * onViewCreated sets the title, builds the RecyclerView and adapter, then initData reads both
 * lists back and passes them to the adapter. Read selectedLanguages only after the view exists,
 * because it goes through the adapter created there.
 */
package com.cyvarel.ngbt.android.app.dialog.languages

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.selectable.SelectableListAdapter
import com.cyvarel.ngbt.android.app.dialog.BaseStyledDialog
import com.cyvarel.ngbt.android.app.network.entity.Language

class AdditionalLanguagesDialog : BaseStyledDialog() {

    companion object {

        /**
         * newInstance writes these argument keys and initData reads them back, so both sides must
         * use the same constants.
         */
        private const val LANGUAGES = "LANGUAGES"
        private const val SELECTED_LANGUAGES = "SELECTED_LANGUAGES"

        @JvmStatic
        fun newInstance(
            languages: ArrayList<Language>,
            selectedLanguages: ArrayList<Language>
        ): AdditionalLanguagesDialog {
            return AdditionalLanguagesDialog().apply {
                arguments = bundleOf(
                    LANGUAGES to languages,
                    SELECTED_LANGUAGES to selectedLanguages
                )
            }
        }
    }

    private lateinit var adapter: SelectableListAdapter<LanguageItem>

    /**
     * Builds a new list on every read by unwrapping the adapter's selected items. Reading it
     * before onViewCreated throws, because the lateinit adapter is not yet assigned.
     */
    val selectedLanguages: ArrayList<Language>
        get() {
            return adapter.currentSelectedItems
                .map { it.language }
                .toCollection(ArrayList())
        }

    override fun getLayoutId() = R.layout.dialog_styled_recycled_info

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleText?.setText(R.string.select_languages_title)
        setClosableAfterCollapse(true)

        initRecyclerView(view)

        // Must be created before initData runs, because setData feeds this adapter.
        adapter = SelectableListAdapter(requireContext(), null)
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        initData()
    }

    private fun initRecyclerView(view: View) {
        view.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity)
        view.findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
    }

    private fun initData() {

        // A missing argument, or a value of another type, gives an empty list instead of failing.
        val languages = arguments?.getSerializable(LANGUAGES) as? List<Language> ?: emptyList()

        val selectedLanguages = arguments?.getSerializable(SELECTED_LANGUAGES) as? List<Language> ?: emptyList()

        setData(languages, selectedLanguages)
    }

    private fun setData(
        languages: List<Language>,
        selectedLanguages: List<Language>
    ) {
        // update items
        val items = languages.map { LanguageItem(it) }.toMutableList()

        // update selected items
        val selectedItems = selectedLanguages.map { LanguageItem(it, true) }
        // The seeded items are new LanguageItem objects marked selected. They match the unselected
        // list items through LanguageItem.equals, which compares the wrapped Language by
        // reference.
        adapter.initCurrentSelectedItems(selectedItems)

        adapter.addItems(items)
    }
}
