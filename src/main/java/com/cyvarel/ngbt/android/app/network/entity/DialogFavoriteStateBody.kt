/*
 * Request body that sets whether a dialog is marked favorite, sent with the dialog id and its
 * group-email flag.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty

data class DialogFavoriteStateBody(

        @JsonProperty("DialogId")
        var dialogId: Int,

        @get:JsonProperty("IsGroupEmail")
        var isGroupEmail: Boolean,

        @get:JsonProperty("IsFavorite")
        var isFavorite: Boolean

)
