/*
 * Lists media with the base list behaviour but no filtering: the filter block is hidden once the
 * view exists, and filterEvent is always null, so requests carry only what the base class puts in
 * them.
 */
package com.cyvarel.ngbt.android.app.library.list

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.events.media.filter.BaseMediaFilterEvent
import com.cyvarel.ngbt.android.app.library.list.base.BaseMediaListFragment

class FertilligenceListFragment : BaseMediaListFragment() {

    override fun injectDependencies() {
        VhpApplication.getAppComponents().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<LinearLayout>(R.id.filterBlock).visibility = View.GONE
    }

    override val filterEvent: BaseMediaFilterEvent? get() {
        return null
    }
}
