/*
 * Supplies a String to the graph by passing the injected androidId String through
 * AppModule.Companion.provideLegacyDeviceId.
 */
package se.sj.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_Companion_ProvideLegacyDeviceIdFactory implements Factory<String> {
  private final Provider<String> androidIdProvider;

  public AppModule_Companion_ProvideLegacyDeviceIdFactory(Provider<String> androidIdProvider) {
    this.androidIdProvider = androidIdProvider;
  }

  @Override
  public String get() {
    // Nothing is cached here: each get() reads the androidId provider and calls the module method
    // again.
    return provideLegacyDeviceId(androidIdProvider.get());
  }

  public static AppModule_Companion_ProvideLegacyDeviceIdFactory create(
      Provider<String> androidIdProvider) {
    return new AppModule_Companion_ProvideLegacyDeviceIdFactory(androidIdProvider);
  }

  public static String provideLegacyDeviceId(String androidId) {
    // A null result fails fast with NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideLegacyDeviceId(androidId));
  }
}
