/*
 * Named view type values matching the numbers noted on ProgressToProcedureItemModel.viewType.
 */
package com.cyvarel.ngbt.android.app.procedure.model

const val PROCEDURE_PROGRESS_TYPE = 3
const val PROCEDURE_MANUAL_ANSWERS_TYPE = 4
