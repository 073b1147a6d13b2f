/*
 * Builds SJMGApiService instances for the injector from a Retrofit Provider.
 */
package se.sj.android.api.services;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SJMGApiService_Factory implements Factory<SJMGApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public SJMGApiService_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SJMGApiService get() {
    // DoubleCheck.lazy wraps the provider, so the Retrofit is fetched at most once for this
    // service and only on first get. Each call here makes a new service with a new wrapper.
    return newInstance(DoubleCheck.lazy(retrofitProvider));
  }

  public static SJMGApiService_Factory create(Provider<Retrofit> retrofitProvider) {
    return new SJMGApiService_Factory(retrofitProvider);
  }

  public static SJMGApiService newInstance(Lazy<Retrofit> restAdapterLazy) {
    return new SJMGApiService(restAdapterLazy);
  }
}
