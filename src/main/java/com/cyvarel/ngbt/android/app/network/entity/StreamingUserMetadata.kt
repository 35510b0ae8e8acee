/*
 * Holds a streaming user's id, first and last names, role strings, gender and photo-upload flag,
 * each mapped from the capitalised JSON key in its annotation. Every parameter has a default, so
 * Kotlin also generates a no-argument constructor. Serializable lets it go through Java
 * serialization.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

data class StreamingUserMetadata(@JsonProperty("UserId") var userId: Int = 0,
                                 @JsonProperty("FirstName") var firstName: String? = null,
                                 @JsonProperty("LastName") var lastName: String? = null,
                                 @JsonProperty("Role") var role:String? = null,
                                 @JsonProperty("RoleValue") val roleValue:String? = null,
                                 @JsonProperty("ConsultantRole") val consultantRole: String? = null,
                                 @JsonProperty("Gender") val gender: Gender? = null,
                                 @get:JsonProperty("IsPhotoUploaded") val isPhotoUploaded: Boolean = false) : Serializable
