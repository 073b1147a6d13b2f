/*
 * Fills the four dependency fields of an SjFirebaseMessagingService from Dagger providers. A
 * caller builds the injector with create or the constructor, then calls injectMembers on a service
 * instance. Each call asks every provider for a value again, so whether objects are shared depends
 * on how the providers are scoped. The static inject methods write one field each and can also be
 * called directly with ready values, skipping the providers.
 */
package se.sj.android.notifications;

import android.app.NotificationManager;
import android.content.pm.PackageManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.core.Navigator;
import se.sj.android.traffic.subscriptions.DeviceRegistrationManager;

public final class SjFirebaseMessagingService_MembersInjector implements MembersInjector<SjFirebaseMessagingService> {
  /**
   * Providers are held instead of values, so nothing is resolved until injectMembers runs.
   */
  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<PackageManager> pkgManagerProvider;

  private final Provider<DeviceRegistrationManager> deviceRegistrationManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  public SjFirebaseMessagingService_MembersInjector(
      Provider<NotificationManager> notificationManagerProvider,
      Provider<PackageManager> pkgManagerProvider,
      Provider<DeviceRegistrationManager> deviceRegistrationManagerProvider,
      Provider<Navigator> navigatorProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
    this.pkgManagerProvider = pkgManagerProvider;
    this.deviceRegistrationManagerProvider = deviceRegistrationManagerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Static factory equivalent to the constructor; it returns the injector typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<SjFirebaseMessagingService> create(
      Provider<NotificationManager> notificationManagerProvider,
      Provider<PackageManager> pkgManagerProvider,
      Provider<DeviceRegistrationManager> deviceRegistrationManagerProvider,
      Provider<Navigator> navigatorProvider) {
    return new SjFirebaseMessagingService_MembersInjector(notificationManagerProvider, pkgManagerProvider, deviceRegistrationManagerProvider, navigatorProvider);
  }

  /**
   * Fields are set in a fixed order: notification manager, package manager, device registration
   * manager, navigator. If a provider throws, the fields after it stay unset.
   */
  @Override
  public void injectMembers(SjFirebaseMessagingService instance) {
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectPkgManager(instance, pkgManagerProvider.get());
    injectDeviceRegistrationManager(instance, deviceRegistrationManagerProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * Assigns the field directly, so the target field must be reachable from this package; the
   * annotation names the field being filled.
   */
  @InjectedFieldSignature("se.sj.android.notifications.SjFirebaseMessagingService.notificationManager")
  public static void injectNotificationManager(SjFirebaseMessagingService instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  @InjectedFieldSignature("se.sj.android.notifications.SjFirebaseMessagingService.pkgManager")
  public static void injectPkgManager(SjFirebaseMessagingService instance,
      PackageManager pkgManager) {
    instance.pkgManager = pkgManager;
  }

  @InjectedFieldSignature("se.sj.android.notifications.SjFirebaseMessagingService.deviceRegistrationManager")
  public static void injectDeviceRegistrationManager(SjFirebaseMessagingService instance,
      DeviceRegistrationManager deviceRegistrationManager) {
    instance.deviceRegistrationManager = deviceRegistrationManager;
  }

  @InjectedFieldSignature("se.sj.android.notifications.SjFirebaseMessagingService.navigator")
  public static void injectNavigator(SjFirebaseMessagingService instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
