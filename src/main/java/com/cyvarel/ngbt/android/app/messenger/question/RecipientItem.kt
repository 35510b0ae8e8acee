/*
 * Adapts a message role to a spinner entry, keyed by its other-role id when present.
 */
package com.cyvarel.ngbt.android.app.messenger.question

import android.content.Context
import com.cyvarel.ngbt.android.app.network.entity.RoleType
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerItem

data class RecipientItem constructor(
        val roleType: RoleType,
        val title: String = "",
        val otherRoleId: Int?
) : SpinnerItem<String> {

        constructor(roleType: RoleType, context: Context) : this(roleType, roleType.getRoleForMessage(context), null)

        /**
         * Items without otherRoleId are keyed by title, so such items with equal titles share an
         * id.
         */
        override fun getItemId(): String = otherRoleId?.toString() ?: title
        override fun getEntity() = title
}
