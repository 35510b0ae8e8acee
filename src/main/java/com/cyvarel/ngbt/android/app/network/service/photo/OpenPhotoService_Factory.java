/*
 * Creates OpenPhotoService objects for Dagger from a single Context provider, resolving it on each
 * get() call and passing the result to the constructor through newInstance, so every call returns
 * a new service.
 */
package com.cyvarel.ngbt.android.app.network.service.photo;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OpenPhotoService_Factory implements Factory<OpenPhotoService> {
  private final Provider<Context> contextProvider;

  public OpenPhotoService_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OpenPhotoService get() {
    return newInstance(contextProvider.get());
  }

  public static OpenPhotoService_Factory create(Provider<Context> contextProvider) {
    return new OpenPhotoService_Factory(contextProvider);
  }

  public static OpenPhotoService newInstance(Context context) {
    return new OpenPhotoService(context);
  }
}
