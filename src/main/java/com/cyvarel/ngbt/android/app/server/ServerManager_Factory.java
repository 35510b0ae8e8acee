/*
 * Creates ServerManager objects from a ServerPreference provider. get fetches one ServerPreference
 * and passes it to newInstance, which calls the ServerManager constructor, so every get call
 * returns a new ServerManager.
 */
package com.cyvarel.ngbt.android.app.server;

import com.cyvarel.ngbt.android.app.preference.ServerPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServerManager_Factory implements Factory<ServerManager> {
  private final Provider<ServerPreference> serverPreferenceProvider;

  public ServerManager_Factory(Provider<ServerPreference> serverPreferenceProvider) {
    this.serverPreferenceProvider = serverPreferenceProvider;
  }

  @Override
  public ServerManager get() {
    return newInstance(serverPreferenceProvider.get());
  }

  public static ServerManager_Factory create(Provider<ServerPreference> serverPreferenceProvider) {
    return new ServerManager_Factory(serverPreferenceProvider);
  }

  /**
   * A caller that already has a ServerPreference can use this without a factory instance.
   */
  public static ServerManager newInstance(ServerPreference serverPreference) {
    return new ServerManager(serverPreference);
  }
}
