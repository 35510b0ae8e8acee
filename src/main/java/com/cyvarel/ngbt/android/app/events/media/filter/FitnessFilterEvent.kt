/*
 * Fitness filter state: the base languages plus duration, level and focus lists. The copy
 * constructor shares the source event's list references.
 */
package com.cyvarel.ngbt.android.app.events.media.filter

import com.cyvarel.ngbt.android.app.library.filter.model.MediaTagFilterItem
import com.cyvarel.ngbt.android.app.network.entity.media.FitnessLevelType
import com.cyvarel.ngbt.android.app.network.entity.media.MediaDurationType

class FitnessFilterEvent : BaseMediaFilterEvent {

    var durationTypes = listOf<MediaDurationType>()
    var levelTypes = listOf<FitnessLevelType>()
    var focusItems = listOf<MediaTagFilterItem>()

    constructor() : super() {

    }

    constructor(event: FitnessFilterEvent) : super(event) {
        this.durationTypes = event.durationTypes
        this.levelTypes = event.levelTypes
        this.focusItems = event.focusItems
    }

    /**
     * True only if all four lists, languages included through super, are empty; any one non-empty
     * list makes this false.
     */
    override fun isClear(): Boolean {
        return super.isClear() && durationTypes.isEmpty() && levelTypes.isEmpty() && focusItems.isEmpty()
    }
}
