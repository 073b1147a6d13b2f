/*
 * Creates WhereToStandApiService from a Retrofit Provider and Preferences.
 */
package se.sj.android.api.services;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

import se.sj.android.preferences.Preferences;

public final class WhereToStandApiService_Factory implements Factory<WhereToStandApiService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Preferences> preferencesProvider;

  public WhereToStandApiService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<Preferences> preferencesProvider) {
    this.retrofitProvider = retrofitProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public WhereToStandApiService get() {
    // Retrofit is wrapped in DoubleCheck.lazy, so it is fetched at most once and only when the
    // service first asks for it. Preferences is fetched right away, and nothing is cached across
    // calls to get.
    return newInstance(DoubleCheck.lazy(retrofitProvider), preferencesProvider.get());
  }

  public static WhereToStandApiService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<Preferences> preferencesProvider) {
    return new WhereToStandApiService_Factory(retrofitProvider, preferencesProvider);
  }

  public static WhereToStandApiService newInstance(Lazy<Retrofit> restAdapterLazy,
      Preferences preferences) {
    return new WhereToStandApiService(restAdapterLazy, preferences);
  }
}
