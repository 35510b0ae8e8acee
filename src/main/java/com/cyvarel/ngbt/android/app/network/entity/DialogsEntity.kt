/*
 * Jackson model of a page of dialog previews, together with favorite and total counters as
 * reported by the server. Each field falls back to empty or zero when absent.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty

data class DialogsEntity(

        @JsonProperty("Dialogs")
        var dialogs: List<DialogPreviewEntity> = listOf(),

        @JsonProperty("FavoriteDialogsCount")
        var favoriteDialogsCount: Int = 0,

        @JsonProperty("TotalDialogsCount")
        var totalDialogsCount: Int = 0

)
