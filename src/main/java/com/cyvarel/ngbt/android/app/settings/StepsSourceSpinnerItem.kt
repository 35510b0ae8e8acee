package com.cyvarel.ngbt.android.app.settings

import android.content.Context
import com.cyvarel.ngbt.android.app.network.entity.StepsSourceType
import com.cyvarel.ngbt.android.app.view.spinner.BaseEnumSpinnerItem

/**
 * A steps source choice in the device settings spinner, labelled with the type's UI name.
 */
class StepsSourceSpinnerItem(type: StepsSourceType, context: Context) : BaseEnumSpinnerItem<StepsSourceType>(type, context)
