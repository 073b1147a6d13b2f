/*
 * Fills the notificationManager and localBroadcastManager fields of a NotificationPublisher. The
 * static create method stores one provider for each field. injectMembers pulls a value from each
 * provider and assigns it through the matching static method. Those static methods can also be
 * called alone to set a single field. No value is null-checked, so a provider that returns null
 * leaves its field null.
 */
package se.sj.android.intravelmode;

import android.app.NotificationManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class NotificationPublisher_MembersInjector implements MembersInjector<NotificationPublisher> {
  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  public NotificationPublisher_MembersInjector(
      Provider<NotificationManager> notificationManagerProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
  }

  public static MembersInjector<NotificationPublisher> create(
      Provider<NotificationManager> notificationManagerProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
    return new NotificationPublisher_MembersInjector(notificationManagerProvider, localBroadcastManagerProvider);
  }

  @Override
  public void injectMembers(NotificationPublisher instance) {
    // Each provider is asked once per injection, and the notification manager is assigned before
    // the local broadcast manager.
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectLocalBroadcastManager(instance, localBroadcastManagerProvider.get());
  }

  /**
   * Writes the field directly, so NotificationPublisher must keep it accessible from this package.
   */
  @InjectedFieldSignature("se.sj.android.intravelmode.NotificationPublisher.notificationManager")
  public static void injectNotificationManager(NotificationPublisher instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  @InjectedFieldSignature("se.sj.android.intravelmode.NotificationPublisher.localBroadcastManager")
  public static void injectLocalBroadcastManager(NotificationPublisher instance,
      LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }
}
