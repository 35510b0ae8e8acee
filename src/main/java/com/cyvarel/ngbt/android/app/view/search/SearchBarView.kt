/*
 * A LinearLayout search bar that inflates a subclass-chosen layout, applies styled hint and
 * background attributes, and reports queries to searchTextChangeListener. Queries arrive two ways:
 * the keyboard search action reports at once, while typing passes through an Rx stream that waits
 * for 400 ms of quiet and drops repeats. The clear button hides the keyboard, empties and
 * unfocuses the field, then calls onClearSearchClickListener. getLayoutId runs from this class's
 * init, before any subclass fields are set.
 */
package com.cyvarel.ngbt.android.app.view.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.extensions.addTextChangedListener
import com.cyvarel.ngbt.android.app.extensions.bindView
import com.cyvarel.ngbt.android.app.extensions.doAsync
import com.cyvarel.ngbt.android.app.extensions.hideKeyboard
import com.cyvarel.ngbt.android.app.extensions.obtainStyledAttributes
import com.cyvarel.ngbt.android.app.extensions.setOnEditorActionListener
import com.cyvarel.ngbt.android.app.utils.rxjava.SimpleDisposableObserver
import com.cyvarel.ngbt.android.app.view.EditableView
import io.reactivex.Observable
import kotlinx.android.synthetic.main.view_search_bar.view.*
import java.util.concurrent.TimeUnit

open class SearchBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr), EditableView {

    companion object {
        /**
         * Milliseconds the text must stay unchanged before a typed query is reported.
         */
        private const val  SEARCH_INPUT_DEBOUNCE_TIMEOUT = 400L
    }

    override fun getText(): String? = searchField?.text?.toString()

    protected open val searchField: EditText?
        get() { return searchFieldLazy.value  }

    /**
     * Declared above the init block, so it is already initialized when initAttributes and
     * initSearchViews read searchField.
     */
    private val searchFieldLazy = bindView<EditText>(R.id.searchView)

    var onClearSearchClickListener: View.OnClickListener? = null
    var searchTextChangeListener: ((String) -> Unit)? = null

    protected open fun getLayoutId(): Int = R.layout.view_search_bar


    /**
     * Inflation must come first because the next two steps reach views of the inflated layout,
     * such as searchLayout and clearSearch.
     */
    init {
        LayoutInflater.from(context).inflate(getLayoutId(), this, true)
        initAttributes(attrs)
        initSearchViews()
    }

    override fun setText(text: CharSequence?) {
        searchField?.setText(text)
    }

    var searchQuery: String
        get() = searchField?.text?.toString() ?: String.EMPTY
        set(value) {
            searchField?.setText(value)
        }


    fun clearSearch() {
        searchField?.setText("")
        searchField?.clearFocus()
    }

    fun setHint(hintResourceId: Int) {
        // Zero, the default when the attribute is absent, keeps the layout's own hint.
        if (hintResourceId > 0) {
            searchField?.setHint(hintResourceId)
        }
    }

    private fun initAttributes(attrs: AttributeSet?) {
        context?.obtainStyledAttributes(attrs, R.styleable.SearchBarView) {
            // Attribute index 1: hint text resource
            val hintResourceId = it.getResourceId(1, 0)
            setHint(hintResourceId)

            // Attribute index 0: background resource of the search layout
            val backgroundResourceId = it.getResourceId(0, 0)
            if (backgroundResourceId > 0) {
                searchLayout.setBackgroundResource(backgroundResourceId)
            }

        }
    }

    private fun initSearchViews() {
        // This path skips the debounce and distinct filter, so it reports the text even if typing
        // already reported the same query.
        searchField?.setOnEditorActionListener(EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard(searchField)
            searchField?.clearFocus()
            performSearch(it.text.toString())
        }

        // Each change also shows the clear button only while the field has text. With debounce,
        // typing "a", "ab", "abc" within 400 ms reports only "abc". distinctUntilChanged compares
        // debounced values only, so editing back to the last reported text reports nothing.
        Observable.create<String> { emitter ->
            searchField?.addTextChangedListener(onTextChangedEvent = { s, _, _, _ ->
                clearSearch.visibility = when {
                    s.isNullOrEmpty() -> View.GONE
                    else -> View.VISIBLE
                }
                emitter.onNext(s?.toString() ?: "")
            })
        }.debounce(SEARCH_INPUT_DEBOUNCE_TIMEOUT, TimeUnit.MILLISECONDS).distinctUntilChanged().doAsync().subscribe(object : SimpleDisposableObserver<String>() {
            override fun onNext(value: String) {
                performSearch(value)
            }
        })

        // Emptying the text also flows through the stream above, so an empty query is reported
        // after the debounce.
        clearSearch.setOnClickListener {
            hideKeyboard(searchField)
            clearSearch()
            onClearSearchClickListener?.onClick(it)
        }

    }

    private fun performSearch(searchText: String) {
        searchTextChangeListener?.invoke(searchText)
    }


}
