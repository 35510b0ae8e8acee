package com.cyvarel.ngbt.android.app.dialog.actions

import com.cyvarel.ngbt.android.app.enums.ActionType

/**
 * Where a newly created food goes: the catalogue only, or the catalogue and one of the day's meals.
 */
class AddNewFoodDialogFragment : ActionsDialogFragment() {

    private val actions = arrayOf(
        ActionType.ADD_CATALOG,
        ActionType.ADD_BREAKFAST,
        ActionType.ADD_MORNING_SNACKS,
        ActionType.ADD_LUNCH,
        ActionType.ADD_AFTERNOON_SNACKS,
        ActionType.ADD_DINNER,
        ActionType.ADD_EVENING_SNACKS
    )

    override fun getActions(): Array<ActionType> {
        return actions
    }

    @JvmName("assignOnActionListener")
    fun setOnActionListener(listener: (action: ActionType) -> Unit) {
        onActionListener = listener
    }
}
