/*
 * Lifestyle filter state: the base languages plus focus tag items. The copy constructor shares
 * list references.
 */
package com.cyvarel.ngbt.android.app.events.media.filter

import com.cyvarel.ngbt.android.app.library.filter.model.MediaTagFilterItem

class LifestyleFilterEvent : BaseMediaFilterEvent {

    var focusItems = listOf<MediaTagFilterItem>()

    constructor() : super() {

    }

    constructor(event: LifestyleFilterEvent) : super(event) {
        this.focusItems = event.focusItems
    }

    /**
     * Clear requires both languages and focus items to be empty.
     */
    override fun isClear(): Boolean {
        return super.isClear() && focusItems.isEmpty()
    }

}
