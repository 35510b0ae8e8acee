package com.cyvarel.ngbt.android.app.library.filter.list.focus

import com.cyvarel.ngbt.android.app.library.filter.list.focus.base.BaseFocusFilterFragment
import com.cyvarel.ngbt.android.app.network.entity.media.MediaType

/**
 * Focus filter for procedure info media, with everything else inherited from the base.
 */
class ProcedureInfoFocusFilterFragment : BaseFocusFilterFragment() {

    override val mediaType: MediaType = MediaType.PROCEDURE_INFO
}
