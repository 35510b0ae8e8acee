/*
 * Action list for a custom food entry: edit the entry, edit the food in nutrition, or delete, in
 * that display order.
 */
package com.cyvarel.ngbt.android.app.dialog.actions

import com.cyvarel.ngbt.android.app.enums.ActionType

class EditCustomFoodActionsDialog : ActionsDialogFragment() {

    private val actions = arrayOf(
        ActionType.EDIT_FOOD_ENTRY,
        ActionType.EDIT_FOOD_IN_NUTRITION,
        ActionType.DELETE
    )

    override fun getActions(): Array<ActionType> {
        return actions
    }
}
