package com.cyvarel.ngbt.android.app.library.filter.list.focus

import com.cyvarel.ngbt.android.app.library.filter.list.focus.base.BaseFocusFilterFragment
import com.cyvarel.ngbt.android.app.network.entity.media.MediaType

/**
 * Focus filter for fitness media, with everything else inherited from the base.
 */
class FitnessFocusFilterFragment : BaseFocusFilterFragment() {

    override val mediaType: MediaType = MediaType.FITNESS
}
