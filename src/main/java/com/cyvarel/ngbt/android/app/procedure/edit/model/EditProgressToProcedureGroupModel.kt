/*
 * Holds a group's nullable title and added/addable flags, both false by default.
 */
package com.cyvarel.ngbt.android.app.procedure.edit.model

data class EditProgressToProcedureGroupModel(
        val title: String?,
        val isAdded: Boolean = false,
        val canAdd: Boolean = false
)
