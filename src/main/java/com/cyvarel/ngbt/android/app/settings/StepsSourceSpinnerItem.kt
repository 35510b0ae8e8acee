package com.cyvarel.ngbt.android.app.settings

import android.content.Context
import com.cyvarel.ngbt.android.app.network.entity.StepsSourceType
import com.cyvarel.ngbt.android.app.view.spinner.BaseEnumSpinnerItem

/**
 * Spinner entry wrapping one StepsSourceType, shown under its UI name or under a given text.
 */
class StepsSourceSpinnerItem(item: StepsSourceType, uiName: String) : BaseEnumSpinnerItem<StepsSourceType>(item, uiName) {
    constructor(item: StepsSourceType, context: Context) : this(item, item.getUiName(context))
}
