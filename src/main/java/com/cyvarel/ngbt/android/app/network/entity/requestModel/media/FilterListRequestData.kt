/*
 * Paging request parameters that add an optional media type and a folder id to the skip and take
 * values handed to the base class.
 */
package com.cyvarel.ngbt.android.app.network.entity.requestModel.media

import com.cyvarel.ngbt.android.app.network.entity.media.MediaType
import com.cyvarel.ngbt.android.app.network.entity.requestModel.BaseListRequestData

class FilterListRequestData : BaseListRequestData {

    var mediaType: MediaType? = null
    var folderId: Int = 0

    constructor(skip: Int, take: Int, mediaType: MediaType?, folderId: Int) : super(skip, take) {
        this.mediaType = mediaType
        this.folderId = folderId
    }

}
