/*
 * Wraps EditText and TextView listener APIs so callers pass lambdas, and adds helpers for cursor
 * placement and ellipsis detection. The text-watcher helper adds to existing watchers, while the
 * editor-action helper replaces any earlier action listener.
 */
package com.cyvarel.ngbt.android.app.extensions

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView

/**
 * addTextChangedListener function with lambdas
 */
fun EditText.addTextChangedListener(
    afterTextChangedEvent: ((Editable?) -> Unit)? = null,
    beforeTextChangedEvent: ((CharSequence?, Int, Int, Int) -> Unit)? = null,
    onTextChangedEvent: ((CharSequence?, Int, Int, Int) -> Unit)? = null
) {
    // The member that takes a TextWatcher wins over this extension, so this call does not recurse;
    // a null lambda makes its callback do nothing.
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(p0: Editable?) {
            afterTextChangedEvent?.invoke(p0)
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            beforeTextChangedEvent?.invoke(p0, p1, p2, p3)
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            onTextChangedEvent?.invoke(p0, p1, p2, p3)
        }
    })
}

fun EditText.setOnEditorActionListener(actionCode: Int, actionBlock: (view: TextView) -> Unit) {
    this.setOnEditorActionListener(object : TextView.OnEditorActionListener {
        override fun onEditorAction(view: TextView, event: Int, p2: KeyEvent?): Boolean {
            // Returns true, consuming the event, only for actionCode; every other action returns
            // false so default handling continues.
            return when (event) {
                actionCode -> {
                    actionBlock(view)
                    true
                }
                else -> false
            }
        }
    })
}

fun EditText.moveEditorToEnd() {
    // For the text "abc" the cursor goes to index 3, after the last character.
    this.setSelection(text.length)
}

fun TextView.isTextEllipsized(): Boolean {
    // Layout is null before the view is measured, which gives zero lines and so false.
    val lineCount = this.layout?.lineCount ?: 0
    // The range 0 until lineCount stops before lineCount, so only valid line indices are queried.
    return (0 until lineCount).any { this.layout?.getEllipsisCount(it) ?: 0 > 0 }
}
