package com.cyvarel.ngbt.android.app.server;

import com.cyvarel.ngbt.android.app.preference.ServerPreference;
import com.cyvarel.ngbt.android.app.server.model.ServerEntity;

import javax.inject.Inject;

/**
 * Knows the server the app talks to: the one the user chose on the server screen, else the default
 * one. It keeps {@link Server#getCurrent()} on the same server for the code that reads it directly.
 */
public class ServerManager {

    private final ServerPreference serverPreference;

    @Inject
    public ServerManager(ServerPreference serverPreference) {
        this.serverPreference = serverPreference;
    }

    public Server getServer() {
        ServerEntity chosen = serverPreference.getServer();
        Server server = chosen != null ? chosen.toServer() : new Server.Prod();
        Server.setCurrent(server);
        return server;
    }

    public void saveServer(ServerEntity serverEntity) {
        serverPreference.saveServer(serverEntity);
        Server.setCurrent(serverEntity.toServer());
    }
}
