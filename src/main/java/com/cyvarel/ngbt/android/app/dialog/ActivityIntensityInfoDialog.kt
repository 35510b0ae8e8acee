/*
 * Shows the intensity info layout through BaseStyledDialog, marks it closable after collapse and
 * attaches a SimpleDialogListener. The title is set from a string resource in onViewCreated, so
 * this runs after the base's bundle-driven text setup in onCreateView.
 */
package com.cyvarel.ngbt.android.app.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.dialog.base.SimpleDialogListener

class ActivityIntensityInfoDialog: BaseStyledDialog() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setClosableAfterCollapse(true)
        setDialogListener(SimpleDialogListener())
        view.findViewById<TextView>(R.id.title).setText(R.string.activity_tracker_intensity)
    }

    override fun getLayoutId() = R.layout.dialog_intensity_info
}
