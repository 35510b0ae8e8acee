/*
 * Swaps an ImageView anchor's icon to ic_info_close while a tooltip shows and back to ic_info
 * afterwards.
 */
package com.cyvarel.ngbt.android.app.view.tooltip

import android.view.View
import android.widget.ImageView
import com.cyvarel.ngbt.android.app.R

class InfoIconTooltipShowingCallback : TooltipShowingCallback {

    override fun onShowingStateChanged(anchorView: View, isShowing: Boolean) {
        // Other anchor types are ignored.
        if (anchorView is ImageView) {
            val infoDrawable = if (isShowing) R.drawable.ic_info_close else R.drawable.ic_info
            anchorView.setImageResource(infoDrawable)
        }
    }
}
