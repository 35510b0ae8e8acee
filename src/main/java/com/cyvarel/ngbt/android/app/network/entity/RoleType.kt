/*
 * Enumerates user roles, each bound to a string resource, and presents them as spinner items and
 * display names. Spinner code identifies a role by its ordinal and its constant name, while
 * display names come from the resource through a Context. getRoleForMessage picks a separate
 * addressee label for messaging and logs an error for roles it does not handle.
 */
package com.cyvarel.ngbt.android.app.network.entity

import android.content.Context
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.utils.LogUtils
import com.cyvarel.ngbt.android.app.utils.UiName
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerItem

enum class RoleType(private val stringId: Int) : SpinnerItem<String>, UiName {
    UNDEFINED(R.string.undefined),
    /**
     * if one User don't have all the role
     */
    User(R.string.user_role_name),

    /**
     * can't be administrator
     */
    Patient(R.string.patient_role_name),

    Provider(R.string.provider_role_name),

    /**
     * An administrator in DI Group => able to connect on NGBTAdmin & Studio
     */
    DIAdministrator(R.string.administrator_role_name),

    /**
     * An administrator in specific language provider => able to connect on NGBTAdmin
     */
    Administrator(R.string.administrator_role_name),

    /**
     * Established Behaviour Change
     */
    EBCConsultant(R.string.ebc_consultant_role_name),

    /**
     * Fitness Behaviour Change Specialist
     */
    Fitness(R.string.fitness_specialist_role_name),

    /**
     * Nutritionist
     */
    Nutritionist(R.string.nutritionist_role_name),

    /**
     * others consultants (type to be declared)
     */
    OtherConsultant(R.string.other_consultant_role_name),

    /**
     * For technical purpose (fake)
     */
    All(R.string.all_role_name);

    /**
     * The id is the position in the enum, so reordering or inserting constants changes the ids of
     * later roles.
     */
    override fun getItemId(): String {
        return ordinal.toString()
    }

    override fun getEntity(): String {
        return name
    }

    /**
     * DIAdministrator and Administrator resolve to the same resource, so they show identical
     * names.
     */
    override fun getUiName(context: Context): String {
        return context.getString(stringId)
    }

    fun getRoleForMessage(
            context: Context,
            otherConsultantRoleName: String? = null,
            isGroupMessage: Boolean = false
    ): String {
        return when (this) {
            DIAdministrator, Administrator -> {
                // Group messages get the general support label, and direct messages get the
                // technical support label.
                if (isGroupMessage) {
                    context.getString(R.string.support_addressee_name)
                }
                else {
                    context.getString(R.string.technical_support_addressee_name)
                }
            }
            // Provider reuses its display-name resource as its addressee label.
            Provider -> context.getString(R.string.provider_role_name)
            Nutritionist -> context.getString(R.string.nutrition_specialist_addressee_name)
            Fitness -> context.getString(R.string.fitness_specialist_addressee_name)
            OtherConsultant -> {
                // A null or empty custom name falls back to the generic resource, so the result is
                // never null.
                if (otherConsultantRoleName.isNullOrEmpty()) {
                    context.getString(R.string.other_consult_addressee_name)
                }
                else {
                    otherConsultantRoleName
                }
            }

            else -> {
                // UNDEFINED, User, Patient, EBCConsultant and All fall here and return
                // String.EMPTY after logging an error.
                LogUtils.e("RoleType", "for this type($this) no description")
                String.EMPTY
            }
        }
    }
}
