package com.cyvarel.ngbt.android.app.settings

import android.content.Context
import com.cyvarel.ngbt.android.app.network.entity.ScalesType
import com.cyvarel.ngbt.android.app.view.spinner.BaseEnumSpinnerItem

/**
 * Spinner entry wrapping one ScalesType, shown under its UI name or under a given text.
 */
class ScalesSpinnerItem(item: ScalesType, uiName: String) : BaseEnumSpinnerItem<ScalesType>(item, uiName) {
    constructor(item: ScalesType, context: Context) : this(item, item.getUiName(context))
}
