package com.cyvarel.ngbt.android.app.settings

import android.content.Context
import com.cyvarel.ngbt.android.app.network.entity.ScalesType
import com.cyvarel.ngbt.android.app.view.spinner.BaseEnumSpinnerItem

/**
 * A scale choice in the device settings spinner, labelled with the type's UI name or, for the
 * hint item, with a given text.
 */
class ScalesSpinnerItem : BaseEnumSpinnerItem<ScalesType> {
    constructor(type: ScalesType, context: Context) : super(type, context)
    constructor(type: ScalesType, uiName: String) : super(type, uiName)
}
