/*
 * Factory for ProgressEventPublisher: get and newInstance both build a new publisher with its
 * no-argument constructor, while create returns one shared factory held in a holder class that is
 * loaded on first use.
 */
package com.cyvarel.ngbt.android.app.network.download;

import dagger.internal.Factory;

public final class ProgressEventPublisher_Factory implements Factory<ProgressEventPublisher> {
  @Override
  public ProgressEventPublisher get() {
    return newInstance();
  }

  public static ProgressEventPublisher_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProgressEventPublisher newInstance() {
    return new ProgressEventPublisher();
  }

  private static final class InstanceHolder {
    private static final ProgressEventPublisher_Factory INSTANCE = new ProgressEventPublisher_Factory();
  }
}
