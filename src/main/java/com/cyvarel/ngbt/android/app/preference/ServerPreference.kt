package com.cyvarel.ngbt.android.app.preference

import android.content.Context
import com.cyvarel.ngbt.android.app.server.model.ServerEntity
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Stores the backend server the user chose, in a file of its own, so that logging out keeps it.
 */
@Singleton
class ServerPreference @Inject constructor(
    context: Context,
    jsonMapper: JsonMapper
) : BasePreference(context, jsonMapper) {

    fun saveServer(serverEntity: ServerEntity) = saveData(SERVER_PREFERENCES, SERVER_ENTITY_JSON, serverEntity)

    /** Null until a server was chosen. */
    fun getServer(): ServerEntity? = getData(SERVER_PREFERENCES, SERVER_ENTITY_JSON)

    private companion object {
        const val SERVER_PREFERENCES = "SERVER_PREFERENCES"
        const val SERVER_ENTITY_JSON = "SERVER_ENTITY_JSON"
    }
}
