/*
 * Creates DeviceRegistrationManager instances from six providers. get() asks each provider for its
 * value at call time, except the device id, which is wrapped in a Lazy that resolves only when the
 * manager reads it. create builds the factory from providers, and newInstance builds a manager
 * directly from ready values. Each get() constructs a new manager, so any sharing is up to whoever
 * holds this factory.
 */
package se.sj.android.traffic.subscriptions;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessaging;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.services.RouteSubscriptionsApiService;
import se.sj.android.core.ProductFlavor;
import se.sj.android.preferences.Preferences;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DeviceRegistrationManager_Factory implements Factory<DeviceRegistrationManager> {
  // Providers rather than values are kept, so nothing is resolved until get() runs.
  private final Provider<FirebaseMessaging> firebaseMessagingProvider;

  private final Provider<RouteSubscriptionsApiService> serviceProvider;

  private final Provider<LocalBroadcastManager> broadcastManagerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<String> deviceIdProvider;

  private final Provider<ProductFlavor> productFlavorProvider;

  public DeviceRegistrationManager_Factory(Provider<FirebaseMessaging> firebaseMessagingProvider,
      Provider<RouteSubscriptionsApiService> serviceProvider,
      Provider<LocalBroadcastManager> broadcastManagerProvider,
      Provider<Preferences> preferencesProvider, Provider<String> deviceIdProvider,
      Provider<ProductFlavor> productFlavorProvider) {
    this.firebaseMessagingProvider = firebaseMessagingProvider;
    this.serviceProvider = serviceProvider;
    this.broadcastManagerProvider = broadcastManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.productFlavorProvider = productFlavorProvider;
  }

  @Override
  public DeviceRegistrationManager get() {
    // DoubleCheck.lazy makes the first Lazy.get() call deviceIdProvider and later calls return
    // that same string. Each factory get() creates a fresh Lazy, so two managers each query the
    // provider once on their own.
    return newInstance(firebaseMessagingProvider.get(), serviceProvider.get(), broadcastManagerProvider.get(), preferencesProvider.get(), DoubleCheck.lazy(deviceIdProvider), productFlavorProvider.get());
  }

  public static DeviceRegistrationManager_Factory create(
      Provider<FirebaseMessaging> firebaseMessagingProvider,
      Provider<RouteSubscriptionsApiService> serviceProvider,
      Provider<LocalBroadcastManager> broadcastManagerProvider,
      Provider<Preferences> preferencesProvider, Provider<String> deviceIdProvider,
      Provider<ProductFlavor> productFlavorProvider) {
    return new DeviceRegistrationManager_Factory(firebaseMessagingProvider, serviceProvider, broadcastManagerProvider, preferencesProvider, deviceIdProvider, productFlavorProvider);
  }

  // Takes plain values, so the caller decides how deviceId is wrapped and when it is computed.
  public static DeviceRegistrationManager newInstance(FirebaseMessaging firebaseMessaging,
      RouteSubscriptionsApiService service, LocalBroadcastManager broadcastManager,
      Preferences preferences, Lazy<String> deviceId, ProductFlavor productFlavor) {
    return new DeviceRegistrationManager(firebaseMessaging, service, broadcastManager, preferences, deviceId, productFlavor);
  }
}
