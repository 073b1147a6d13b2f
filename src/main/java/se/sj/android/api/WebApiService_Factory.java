/*
 * Dagger factory for WebApiService that passes the Retrofit provider wrapped as a Lazy, while
 * resolving Moshi at once.
 */
package se.sj.android.api;

import com.squareup.moshi.Moshi;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebApiService_Factory implements Factory<WebApiService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Moshi> moshiProvider;

  public WebApiService_Factory(Provider<Retrofit> retrofitProvider, Provider<Moshi> moshiProvider) {
    this.retrofitProvider = retrofitProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public WebApiService get() {
    // DoubleCheck.lazy builds a new Lazy on each get(), so each service fetches its Retrofit at
    // most once, on first use. Moshi is fetched right away.
    return newInstance(DoubleCheck.lazy(retrofitProvider), moshiProvider.get());
  }

  public static WebApiService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<Moshi> moshiProvider) {
    return new WebApiService_Factory(retrofitProvider, moshiProvider);
  }

  public static WebApiService newInstance(Lazy<Retrofit> retrofitLazy, Moshi moshi) {
    return new WebApiService(retrofitLazy, moshi);
  }
}
