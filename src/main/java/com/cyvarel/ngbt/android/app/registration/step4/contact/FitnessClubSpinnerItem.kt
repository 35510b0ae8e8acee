/*
 * Wraps a FitnessClubType value as a spinner item, with display handled entirely by the generic
 * enum spinner item base.
 */
package com.cyvarel.ngbt.android.app.registration.step4.contact

import android.content.Context
import com.cyvarel.ngbt.android.app.network.entity.FitnessClubType
import com.cyvarel.ngbt.android.app.view.spinner.BaseEnumSpinnerItem

class FitnessClubSpinnerItem(item: FitnessClubType, context: Context) :
    BaseEnumSpinnerItem<FitnessClubType>(item, context)
