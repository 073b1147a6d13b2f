/*
 * Supplies the legacy device-id String from the same android id provider that feeds the device-id
 * factory, but through AppModule.provideLegacyDeviceId. Both strings derive from one input by
 * different module methods, and a null result throws rather than being returned.
 */
package se.sj.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLegacyDeviceIdFactory implements Factory<String> {
  private final Provider<String> androidIdProvider;

  public AppModule_ProvideLegacyDeviceIdFactory(Provider<String> androidIdProvider) {
    this.androidIdProvider = androidIdProvider;
  }

  @Override
  public String get() {
    return provideLegacyDeviceId(androidIdProvider.get());
  }

  public static AppModule_ProvideLegacyDeviceIdFactory create(Provider<String> androidIdProvider) {
    return new AppModule_ProvideLegacyDeviceIdFactory(androidIdProvider);
  }

  public static String provideLegacyDeviceId(String androidId) {
    return Preconditions.checkNotNullFromProvides(AppModule.provideLegacyDeviceId(androidId));
  }
}
