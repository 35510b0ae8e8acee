/*
 * Fills the injectable fields of a MessengerMediaDownloadService. Its shape matches the media
 * service injector: injectMembers sets the publisher and notification manager through
 * BaseDownloadService_MembersInjector's static setters, then sets messengerMediaApiService. Only
 * that last field differs, and its value comes from a MessengerMediaApiService provider. Each
 * provider's get() runs once per injectMembers call.
 */
package com.cyvarel.ngbt.android.app.utils.download.downloadQ;

import com.cyvarel.ngbt.android.app.network.api.media.MessengerMediaApiService;
import com.cyvarel.ngbt.android.app.network.download.ProgressEventPublisher;
import com.cyvarel.ngbt.android.app.utils.download.downloadQ.base.BaseDownloadService_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessengerMediaDownloadService_MembersInjector
    implements MembersInjector<MessengerMediaDownloadService> {
  private final Provider<ProgressEventPublisher> progressEventPublisherProvider;

  private final Provider<DownloadNotificationManager> notificationManagerProvider;

  /**
   * The only provider specific to this service; the other two match those of the media service
   * injector.
   */
  private final Provider<MessengerMediaApiService> messengerMediaApiServiceProvider;

  public MessengerMediaDownloadService_MembersInjector(
      Provider<ProgressEventPublisher> progressEventPublisherProvider,
      Provider<DownloadNotificationManager> notificationManagerProvider,
      Provider<MessengerMediaApiService> messengerMediaApiServiceProvider) {
    this.progressEventPublisherProvider = progressEventPublisherProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.messengerMediaApiServiceProvider = messengerMediaApiServiceProvider;
  }

  public static MembersInjector<MessengerMediaDownloadService> create(
      Provider<ProgressEventPublisher> progressEventPublisherProvider,
      Provider<DownloadNotificationManager> notificationManagerProvider,
      Provider<MessengerMediaApiService> messengerMediaApiServiceProvider) {
    return new MessengerMediaDownloadService_MembersInjector(
        progressEventPublisherProvider,
        notificationManagerProvider,
        messengerMediaApiServiceProvider);
  }

  /**
   * The two base fields are written before the subclass field. Each setter touches a single field,
   * and no setter reads another field.
   */
  @Override
  public void injectMembers(MessengerMediaDownloadService instance) {
    BaseDownloadService_MembersInjector.injectProgressEventPublisher(instance, progressEventPublisherProvider.get());
    // Goes through the base injector so BaseDownloadService stays the single place that knows how
    // these two fields are assigned.
    BaseDownloadService_MembersInjector.injectNotificationManager(instance, notificationManagerProvider.get());
    injectMessengerMediaApiService(instance, messengerMediaApiServiceProvider.get());
  }

  /**
   * Static so it can be called without an injector instance. It writes the field directly and
   * keeps whatever value it is given, null included.
   */
  public static void injectMessengerMediaApiService(MessengerMediaDownloadService instance,
      MessengerMediaApiService messengerMediaApiService) {
    instance.messengerMediaApiService = messengerMediaApiService;
  }
}
