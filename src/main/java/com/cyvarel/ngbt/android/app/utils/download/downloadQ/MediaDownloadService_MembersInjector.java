/*
 * Fills the injectable fields of a MediaDownloadService after the service exists. injectMembers
 * first sets the two fields declared on the base download service, using
 * BaseDownloadService_MembersInjector's static setters. It then sets this service's own
 * downloadMediaApiService field. Each of the three providers is asked for a value once per
 * injectMembers call, so sharing between services depends on the providers themselves.
 */
package com.cyvarel.ngbt.android.app.utils.download.downloadQ;

import com.cyvarel.ngbt.android.app.network.api.media.DownloadMediaApiService;
import com.cyvarel.ngbt.android.app.network.download.ProgressEventPublisher;
import com.cyvarel.ngbt.android.app.utils.download.downloadQ.base.BaseDownloadService_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaDownloadService_MembersInjector
    implements MembersInjector<MediaDownloadService> {
  /**
   * Provider for the progress publisher; its value lands in a field declared on the base service,
   * not on MediaDownloadService.
   */
  private final Provider<ProgressEventPublisher> progressEventPublisherProvider;

  private final Provider<DownloadNotificationManager> notificationManagerProvider;

  private final Provider<DownloadMediaApiService> downloadMediaApiServiceProvider;

  public MediaDownloadService_MembersInjector(
      Provider<ProgressEventPublisher> progressEventPublisherProvider,
      Provider<DownloadNotificationManager> notificationManagerProvider,
      Provider<DownloadMediaApiService> downloadMediaApiServiceProvider) {
    this.progressEventPublisherProvider = progressEventPublisherProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.downloadMediaApiServiceProvider = downloadMediaApiServiceProvider;
  }

  public static MembersInjector<MediaDownloadService> create(
      Provider<ProgressEventPublisher> progressEventPublisherProvider,
      Provider<DownloadNotificationManager> notificationManagerProvider,
      Provider<DownloadMediaApiService> downloadMediaApiServiceProvider) {
    return new MediaDownloadService_MembersInjector(
        progressEventPublisherProvider,
        notificationManagerProvider,
        downloadMediaApiServiceProvider);
  }

  /**
   * After this returns, each of the three fields holds whatever its provider returned on this
   * call, including null if a provider yields null.
   */
  @Override
  public void injectMembers(MediaDownloadService instance) {
    // Delegates to the base injector's setters so the assignment of the shared fields is written
    // once and reused by both service injectors shown.
    BaseDownloadService_MembersInjector.injectProgressEventPublisher(instance, progressEventPublisherProvider.get());
    BaseDownloadService_MembersInjector.injectNotificationManager(instance, notificationManagerProvider.get());
    injectDownloadMediaApiService(instance, downloadMediaApiServiceProvider.get());
  }

  /**
   * Assigns straight to the field, so that field must be reachable from this package. The value is
   * stored as given, with no check.
   */
  public static void injectDownloadMediaApiService(MediaDownloadService instance,
      DownloadMediaApiService downloadMediaApiService) {
    instance.downloadMediaApiService = downloadMediaApiService;
  }
}
