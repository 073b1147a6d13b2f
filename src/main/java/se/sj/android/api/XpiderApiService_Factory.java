/*
 * Dagger factory for XpiderApiService that keeps the Retrofit and Moshi providers and turns them
 * into a new service on each get call.
 */
package se.sj.android.api;

import com.squareup.moshi.Moshi;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class XpiderApiService_Factory implements Factory<XpiderApiService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Moshi> moshiProvider;

  public XpiderApiService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<Moshi> moshiProvider) {
    this.retrofitProvider = retrofitProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public XpiderApiService get() {
    // Retrofit is wrapped with DoubleCheck.lazy, so its provider is only asked once the service
    // first reads it and that instance is reused afterwards; Moshi is fetched at once.
    return newInstance(DoubleCheck.lazy(retrofitProvider), moshiProvider.get());
  }

  public static XpiderApiService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<Moshi> moshiProvider) {
    return new XpiderApiService_Factory(retrofitProvider, moshiProvider);
  }

  public static XpiderApiService newInstance(Lazy<Retrofit> retrofit, Moshi moshi) {
    return new XpiderApiService(retrofit, moshi);
  }
}
