/*
 * Uses as the spinner id the id of the ViewGroup four parents above the given view, relying on
 * that fixed nesting.
 */
package com.cyvarel.ngbt.android.app.view.spinner

import android.view.View
import android.view.ViewGroup

abstract class SpinnerBlockSelectionChangedListener: SimpleSelectionChangedListener() {

    override fun getSpinnerId(spinnerBlock: View): Int {
        return (spinnerBlock.parent.parent.parent.parent as ViewGroup).id
    }
}
