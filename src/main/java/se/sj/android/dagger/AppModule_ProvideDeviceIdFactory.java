/*
 * Supplies the device-id String by passing the android id from its provider to
 * AppModule.provideDeviceId. The static form wraps the result in checkNotNullFromProvides, so a
 * null from the module throws instead of reaching a consumer.
 */
package se.sj.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDeviceIdFactory implements Factory<String> {
  private final Provider<String> androidIdProvider;

  public AppModule_ProvideDeviceIdFactory(Provider<String> androidIdProvider) {
    this.androidIdProvider = androidIdProvider;
  }

  @Override
  public String get() {
    return provideDeviceId(androidIdProvider.get());
  }

  public static AppModule_ProvideDeviceIdFactory create(Provider<String> androidIdProvider) {
    return new AppModule_ProvideDeviceIdFactory(androidIdProvider);
  }

  public static String provideDeviceId(String androidId) {
    return Preconditions.checkNotNullFromProvides(AppModule.provideDeviceId(androidId));
  }
}
