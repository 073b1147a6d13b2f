/*
 * Builds GoogleGeocodingApiService from two providers. Moshi is fetched at once, while Retrofit is
 * wrapped so the service fetches it only on first use.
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
public final class GoogleGeocodingApiService_Factory implements Factory<GoogleGeocodingApiService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Moshi> moshiProvider;

  public GoogleGeocodingApiService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<Moshi> moshiProvider) {
    this.retrofitProvider = retrofitProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public GoogleGeocodingApiService get() {
    // Each get() makes a new service with its own Lazy. The Retrofit lookup is cached inside that
    // Lazy after its first get(), but never across services.
    return newInstance(DoubleCheck.lazy(retrofitProvider), moshiProvider.get());
  }

  public static GoogleGeocodingApiService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<Moshi> moshiProvider) {
    return new GoogleGeocodingApiService_Factory(retrofitProvider, moshiProvider);
  }

  public static GoogleGeocodingApiService newInstance(Lazy<Retrofit> retrofit, Moshi moshi) {
    return new GoogleGeocodingApiService(retrofit, moshi);
  }
}
