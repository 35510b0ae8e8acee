/*
 * Lists the goal groups, each with string, color and drawable resources; getUiName resolves the
 * string resource through the given Context.
 */
package com.cyvarel.ngbt.android.app.goals.model

import android.content.Context
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.utils.UiName

enum class MyGoalsType(var stringRes: Int, var colorRes: Int, var iconRes: Int) : UiName  {
    PHASE_MANAGEMENT(R.string.phase_management, R.color.phase_management, R.drawable.ic_phase_management);

   override fun getUiName(context: Context) = context.getString(stringRes)

}
