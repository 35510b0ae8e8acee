/*
 * Action list that offers only editing or deleting a food entry, shown in that order by the base
 * dialog.
 */
package com.cyvarel.ngbt.android.app.dialog.actions

import com.cyvarel.ngbt.android.app.enums.ActionType

class EditFoodActionsDialog : ActionsDialogFragment() {

    private val actions = arrayOf(
        ActionType.EDIT_FOOD_ENTRY,
        ActionType.DELETE
    )

    override fun getActions(): Array<ActionType> {
        return actions
    }
}
