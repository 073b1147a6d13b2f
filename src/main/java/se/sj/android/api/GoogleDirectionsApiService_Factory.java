/*
 * Builds GoogleDirectionsApiService with a deferred Retrofit and an eagerly resolved Moshi.
 * create() stores the two providers, and each get() builds a new service.
 */
package se.sj.android.api;

import com.squareup.moshi.Moshi;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class GoogleDirectionsApiService_Factory implements Factory<GoogleDirectionsApiService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Moshi> moshiProvider;

  public GoogleDirectionsApiService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<Moshi> moshiProvider) {
    this.retrofitProvider = retrofitProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public GoogleDirectionsApiService get() {
    // The Retrofit provider is not touched here. The Lazy resolves it on the service's first
    // Lazy.get() and keeps that one object for later calls from the same service.
    return newInstance(DoubleCheck.lazy(retrofitProvider), moshiProvider.get());
  }

  public static GoogleDirectionsApiService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<Moshi> moshiProvider) {
    return new GoogleDirectionsApiService_Factory(retrofitProvider, moshiProvider);
  }

  public static GoogleDirectionsApiService newInstance(Lazy<Retrofit> retrofitLazy, Moshi moshi) {
    return new GoogleDirectionsApiService(retrofitLazy, moshi);
  }
}
