/*
 * Dagger Factory that builds PublicKeyApiService from a Retrofit provider and a Moshi provider.
 * get wraps the Retrofit provider in DoubleCheck.lazy, so Retrofit is only obtained when the
 * service first asks for it and is then reused. Moshi is fetched at once. create builds the
 * factory and newInstance builds the service directly from ready values.
 */
package se.sj.android.api;

import com.squareup.moshi.Moshi;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PublicKeyApiService_Factory implements Factory<PublicKeyApiService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Moshi> moshiProvider;

  public PublicKeyApiService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<Moshi> moshiProvider) {
    this.retrofitProvider = retrofitProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public PublicKeyApiService get() {
    return newInstance(DoubleCheck.lazy(retrofitProvider), moshiProvider.get());
  }

  public static PublicKeyApiService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<Moshi> moshiProvider) {
    return new PublicKeyApiService_Factory(retrofitProvider, moshiProvider);
  }

  public static PublicKeyApiService newInstance(Lazy<Retrofit> retrofit, Moshi moshi) {
    return new PublicKeyApiService(retrofit, moshi);
  }
}
