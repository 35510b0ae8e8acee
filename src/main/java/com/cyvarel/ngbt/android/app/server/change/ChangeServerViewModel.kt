/*
 * Supplies the server list for the change-server screen and stores the user's choice. loadData
 * fetches servers from the sandbox API off the main thread, updating loadingState as it goes, then
 * appends the preset servers. On any failure it shows an error and falls back to the presets
 * alone, so the list is still filled. changeServer hands the chosen entity to ServerManager and
 * shows a confirmation.
 */
package com.cyvarel.ngbt.android.app.server.change

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.LceViewModel
import com.cyvarel.ngbt.android.app.extensions.doAsync
import com.cyvarel.ngbt.android.app.extensions.setupLoading
import com.cyvarel.ngbt.android.app.network.api.SandboxApiService
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.server.Server
import com.cyvarel.ngbt.android.app.server.ServerManager
import com.cyvarel.ngbt.android.app.server.model.ServerEntity

import javax.inject.Inject

class ChangeServerViewModel @Inject constructor(
    context: Context,
    preferenceProvider: PreferenceProvider,
    requestExecutor: RequestExecutor,
    private val sandboxApiService: SandboxApiService,
    private val serverManager: ServerManager
) : LceViewModel(context, preferenceProvider, requestExecutor) {

    private val data: MutableLiveData<List<ServerEntity>> = MutableLiveData()

    val servers: LiveData<List<ServerEntity>>
        get() = data

    fun loadData(pullToRefresh: Boolean) {
        addDisposable(sandboxApiService.getServers()
            .doAsync()
            .setupLoading(loadingState, pullToRefresh)
            .subscribe({ response ->
                val servers = response.body()?.toMutableList()
                // A successful response with a null body is treated as an error. With, say, 3
                // remote servers, the list holds those 3 first and then the 9 presets, 12 items in
                // all.
                if (response.isSuccessful && servers != null) {
                    servers.addAll(prepareServerModels())
                    data.value = servers
                } else {
                    onLoadServersError()
                }

            }, {
                // Network or parsing errors take the same fallback path as a bad response.
                onLoadServersError()
            })
        )
    }

    fun changeServer(serverEntity: ServerEntity) {
        serverManager.saveServer(serverEntity)
        showLightMessage(R.string.server_change_successfull)
    }

    private fun onLoadServersError() {
        showLightMessage(R.string.server_error_common)
        // Shows only the 9 presets.
        data.value = prepareServerModels()
    }

    private fun prepareServerModels(): List<ServerEntity> {
        // Context is passed so each entity can resolve its URL resources.
        return Server.getActiveServers().map { server ->
            ServerEntity.fromServer(context, server)
        }
    }
}
