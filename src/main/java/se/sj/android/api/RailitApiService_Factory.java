/*
 * Dagger factory for RailitApiService; Moshi is resolved at once, while Retrofit is wrapped in a
 * Lazy.
 */
package se.sj.android.api;

import com.squareup.moshi.Moshi;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RailitApiService_Factory implements Factory<RailitApiService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Moshi> moshiProvider;

  public RailitApiService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<Moshi> moshiProvider) {
    this.retrofitProvider = retrofitProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public RailitApiService get() {
    // DoubleCheck.lazy defers creating Retrofit until the service first asks for it, then reuses
    // that one instance through the Lazy.
    return newInstance(DoubleCheck.lazy(retrofitProvider), moshiProvider.get());
  }

  public static RailitApiService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<Moshi> moshiProvider) {
    return new RailitApiService_Factory(retrofitProvider, moshiProvider);
  }

  public static RailitApiService newInstance(Lazy<Retrofit> retrofit, Moshi moshi) {
    return new RailitApiService(retrofit, moshi);
  }
}
