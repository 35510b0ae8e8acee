package com.cyvarel.ngbt.android.app.server;

import com.cyvarel.ngbt.android.app.preference.ServerPreference;
import com.cyvarel.ngbt.android.app.server.model.ServerEntity;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The server the app talks to: the one the user chose, else the production server. The chosen
 * one is also kept as {@link Server#getCurrent()} for the code that builds URLs without it.
 */
@Singleton
public class ServerManager {
    private final ServerPreference serverPreference;

    @Inject
    public ServerManager(ServerPreference serverPreference) {
        this.serverPreference = serverPreference;
    }

    public Server getServer() {
        ServerEntity entity = serverPreference.getServer();
        Server server = entity != null ? entity.toServer() : new Server.Prod();
        Server.setCurrent(server);
        return server;
    }

    public void saveServer(ServerEntity serverEntity) {
        serverPreference.saveServer(serverEntity);
        Server.setCurrent(serverEntity.toServer());
    }
}
