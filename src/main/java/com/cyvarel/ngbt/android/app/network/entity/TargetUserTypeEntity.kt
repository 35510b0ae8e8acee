/*
 * Describes a selectable user type: a numeric key, a display name, a role and an optional
 * other-consultant role id. Defaults of zero, String.EMPTY and RoleType.UNDEFINED apply whenever a
 * value is not supplied.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty
import com.cyvarel.ngbt.android.app.extensions.EMPTY

data class TargetUserTypeEntity(@JsonProperty("Key") var key: Int = 0,
                                @JsonProperty("Name") var name: String = String.EMPTY,
                                @JsonProperty("UserRole") var roleType: RoleType = RoleType.UNDEFINED,
                                @JsonProperty("OtherConsultantRoleId") var otherConsultantRoleId: Int? = null)
