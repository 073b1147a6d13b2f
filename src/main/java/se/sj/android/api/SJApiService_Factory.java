/*
 * Dagger factory for SJApiService. It resolves Moshi, Environment, LoginPreferences and
 * Preferences eagerly. Retrofit and the device id string are wrapped in Lazy, so the service
 * computes them only when first read.
 */
package se.sj.android.api;

import com.squareup.moshi.Moshi;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

import se.sj.android.preferences.LoginPreferences;
import se.sj.android.preferences.Preferences;

public final class SJApiService_Factory implements Factory<SJApiService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<Environment> environmentProvider;

  private final Provider<LoginPreferences> loginPreferencesProvider;

  private final Provider<Preferences> preferencesProvider;

  /**
   * Provider of the device id string; get wraps it with DoubleCheck.lazy, so it is resolved at
   * most once per built service.
   */
  private final Provider<String> mDeviceIdProvider;

  public SJApiService_Factory(Provider<Retrofit> retrofitProvider, Provider<Moshi> moshiProvider,
      Provider<Environment> environmentProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<Preferences> preferencesProvider, Provider<String> mDeviceIdProvider) {
    this.retrofitProvider = retrofitProvider;
    this.moshiProvider = moshiProvider;
    this.environmentProvider = environmentProvider;
    this.loginPreferencesProvider = loginPreferencesProvider;
    this.preferencesProvider = preferencesProvider;
    this.mDeviceIdProvider = mDeviceIdProvider;
  }

  @Override
  public SJApiService get() {
    // Each get builds a new service with fresh Lazy wrappers, so two services do not share a
    // cached Retrofit or device id through them.
    return newInstance(DoubleCheck.lazy(retrofitProvider), moshiProvider.get(), environmentProvider.get(), loginPreferencesProvider.get(), preferencesProvider.get(), DoubleCheck.lazy(mDeviceIdProvider));
  }

  public static SJApiService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<Moshi> moshiProvider, Provider<Environment> environmentProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<Preferences> preferencesProvider, Provider<String> mDeviceIdProvider) {
    return new SJApiService_Factory(retrofitProvider, moshiProvider, environmentProvider, loginPreferencesProvider, preferencesProvider, mDeviceIdProvider);
  }

  /**
   * The argument order must match the SJApiService constructor, with the two Lazy values first and
   * last.
   */
  public static SJApiService newInstance(Lazy<Retrofit> retrofit, Moshi moshi,
      Environment environment, LoginPreferences loginPreferences, Preferences preferences,
      Lazy<String> mDeviceId) {
    return new SJApiService(retrofit, moshi, environment, loginPreferences, preferences, mDeviceId);
  }
}
