package com.cyvarel.ngbt.android.app.network.entity

import android.content.Context
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerItem
import java.io.Serializable

/**
 * A consultant the user can book. Consultants are told apart by their id, so the "all
 * consultants" choice ([getNameALL]) equals every other instance of it.
 */
class ConsultantEntity(
    @JsonProperty("Id")
    var id: String? = null,
    @JsonProperty("Name")
    var name: String = "",
    @JsonProperty("RoleName")
    var roleName: String = "",
    @JsonProperty("Role")
    var consultantRole: RoleType = RoleType.UNDEFINED,
    @JsonProperty("Languages")
    var languages: List<Language> = emptyList(),
    @JsonProperty("OtherRoleId")
    var roleId: Int = 0
) : SpinnerItem<ConsultantEntity>, Serializable {

    @JsonIgnore
    override fun getItemId(): String? = id

    @JsonIgnore
    override fun getEntity(): ConsultantEntity = this

    override fun equals(other: Any?): Boolean = other is ConsultantEntity && id == other.id

    override fun hashCode(): Int = id?.hashCode() ?: 0

    companion object {
        private const val ALL_ID = "ALL"

        /**
         * The choice that stands for any consultant.
         */
        @JvmStatic
        fun getNameALL(context: Context) = ConsultantEntity(id = ALL_ID, name = context.getString(R.string.all_role_name))
    }
}
