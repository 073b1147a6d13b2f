/*
 * Dagger factory that derives the device id String by passing the String from androidIdProvider to
 * AppModule.Companion.provideDeviceId.
 */
package se.sj.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_Companion_ProvideDeviceIdFactory implements Factory<String> {
  private final Provider<String> androidIdProvider;

  public AppModule_Companion_ProvideDeviceIdFactory(Provider<String> androidIdProvider) {
    this.androidIdProvider = androidIdProvider;
  }

  /**
   * Reads the input string and recomputes the id on each call; no value is cached here.
   */
  @Override
  public String get() {
    return provideDeviceId(androidIdProvider.get());
  }

  public static AppModule_Companion_ProvideDeviceIdFactory create(
      Provider<String> androidIdProvider) {
    return new AppModule_Companion_ProvideDeviceIdFactory(androidIdProvider);
  }

  /**
   * A null result is rejected by checkNotNullFromProvides with a NullPointerException.
   */
  public static String provideDeviceId(String androidId) {
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideDeviceId(androidId));
  }
}
