package com.cyvarel.ngbt.android.app.library.filter.list

import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.library.filter.model.MediaTagFilterItem
import com.cyvarel.ngbt.android.app.network.entity.media.MediaTagsEntity
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback

/**
 * Shows the media tags the server sends as filter items, in the order received.
 */
class MediaTagsResponseCallback(presenter: BaseLcePresenter<*>?, pullToRefresh: Boolean) :
    BaseLceResponseCallback<List<MediaTagsEntity>>(presenter, pullToRefresh) {

    override fun onSuccess(result: List<MediaTagsEntity>) {
        getPresenter()?.setData(result.map { MediaTagFilterItem(it) })
    }
}
