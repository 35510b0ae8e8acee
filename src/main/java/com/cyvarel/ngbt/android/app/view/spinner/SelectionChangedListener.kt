package com.cyvarel.ngbt.android.app.view.spinner

import android.view.View
import android.widget.AdapterView

/**
 * Told the selection of a [Spinner]; [spinnerBlock] is the spinner that changed.
 */
interface SelectionChangedListener {
    fun onItemSelected(spinnerBlock: View, item: SpinnerItem<*>, parent: AdapterView<*>, view: View?, position: Int, id: Long)

    fun onNothingSelected(spinnerBlock: View, parent: AdapterView<*>)
}
