/*
 * Focus filter for meal plans. It takes the base request data and replaces whatever folderId the
 * base sets with -1 before the presenter loads.
 */
package com.cyvarel.ngbt.android.app.library.filter.list.focus

import com.cyvarel.ngbt.android.app.library.filter.list.focus.base.BaseFocusFilterFragment
import com.cyvarel.ngbt.android.app.network.entity.media.MediaType
import com.cyvarel.ngbt.android.app.network.entity.requestModel.media.FilterListRequestData

class MealPlansFocusFilterFragment : BaseFocusFilterFragment() {

    override val mediaType: MediaType = MediaType.MEAL_PLANS

    override fun getRequestData(): FilterListRequestData = super.getRequestData().apply {
        folderId = -1
    }
}
