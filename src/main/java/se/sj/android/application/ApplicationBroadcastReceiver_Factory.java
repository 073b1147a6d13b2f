/*
 * Dagger factory that builds an ApplicationBroadcastReceiver from the set of NotificationListener
 * instances a Provider supplies. get resolves the provider and hands the set to newInstance, so
 * each call creates a new receiver. create and newInstance are the static entry points for wiring
 * code.
 */
package se.sj.android.application;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ApplicationBroadcastReceiver_Factory implements Factory<ApplicationBroadcastReceiver> {
  private final Provider<Set<NotificationListener>> notificationListenersProvider;

  public ApplicationBroadcastReceiver_Factory(
      Provider<Set<NotificationListener>> notificationListenersProvider) {
    this.notificationListenersProvider = notificationListenersProvider;
  }

  @Override
  public ApplicationBroadcastReceiver get() {
    // The set is fetched from the provider on every call and is not cached in this factory.
    return newInstance(notificationListenersProvider.get());
  }

  public static ApplicationBroadcastReceiver_Factory create(
      Provider<Set<NotificationListener>> notificationListenersProvider) {
    return new ApplicationBroadcastReceiver_Factory(notificationListenersProvider);
  }

  public static ApplicationBroadcastReceiver newInstance(
      Set<NotificationListener> notificationListeners) {
    return new ApplicationBroadcastReceiver(notificationListeners);
  }
}
