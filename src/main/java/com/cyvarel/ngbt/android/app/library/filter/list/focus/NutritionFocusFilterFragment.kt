package com.cyvarel.ngbt.android.app.library.filter.list.focus

import com.cyvarel.ngbt.android.app.library.filter.list.focus.base.BaseFocusFilterFragment
import com.cyvarel.ngbt.android.app.network.entity.media.MediaType

/**
 * Focus filter for nutrition media, with everything else inherited from the base.
 */
class NutritionFocusFilterFragment : BaseFocusFilterFragment() {

    override val mediaType: MediaType = MediaType.NUTRITION
}
