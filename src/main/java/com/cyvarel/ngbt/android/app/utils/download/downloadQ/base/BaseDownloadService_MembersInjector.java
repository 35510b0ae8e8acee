/*
 * Fills the two fields that every BaseDownloadService carries: the progress event publisher and
 * the notification manager. injectMembers resolves each provider once and hands the value to a
 * static setter. Both subclass injectors shown call those same static setters before setting their
 * own fields, so these setters are the shared path for these two fields.
 */
package com.cyvarel.ngbt.android.app.utils.download.downloadQ.base;

import com.cyvarel.ngbt.android.app.network.download.ProgressEventPublisher;
import com.cyvarel.ngbt.android.app.utils.download.downloadQ.DownloadNotificationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDownloadService_MembersInjector
    implements MembersInjector<BaseDownloadService> {
  private final Provider<ProgressEventPublisher> progressEventPublisherProvider;

  private final Provider<DownloadNotificationManager> notificationManagerProvider;

  public BaseDownloadService_MembersInjector(
      Provider<ProgressEventPublisher> progressEventPublisherProvider,
      Provider<DownloadNotificationManager> notificationManagerProvider) {
    this.progressEventPublisherProvider = progressEventPublisherProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  public static MembersInjector<BaseDownloadService> create(
      Provider<ProgressEventPublisher> progressEventPublisherProvider,
      Provider<DownloadNotificationManager> notificationManagerProvider) {
    return new BaseDownloadService_MembersInjector(progressEventPublisherProvider, notificationManagerProvider);
  }

  /**
   * Resolves the publisher before the notification manager. Each provider is queried exactly once
   * per call.
   */
  @Override
  public void injectMembers(BaseDownloadService instance) {
    injectProgressEventPublisher(instance, progressEventPublisherProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
  }

  /**
   * Public and static so subclass injectors in another package can set the field without building
   * this injector.
   */
  public static void injectProgressEventPublisher(BaseDownloadService instance,
      ProgressEventPublisher progressEventPublisher) {
    instance.progressEventPublisher = progressEventPublisher;
  }

  /**
   * Same pattern as the publisher setter. A direct field write that stores the given manager
   * unchanged.
   */
  public static void injectNotificationManager(BaseDownloadService instance,
      DownloadNotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }
}
