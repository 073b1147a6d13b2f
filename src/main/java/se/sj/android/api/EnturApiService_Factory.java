/*
 * Builds EnturApiService from a Retrofit provider and a Moshi provider. Moshi is resolved as soon
 * as get() runs. Retrofit is handed over behind a Lazy, so it is only resolved when the service
 * first asks for it.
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
public final class EnturApiService_Factory implements Factory<EnturApiService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Moshi> moshiProvider;

  public EnturApiService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<Moshi> moshiProvider) {
    this.retrofitProvider = retrofitProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public EnturApiService get() {
    // DoubleCheck.lazy resolves the Retrofit provider on the first Lazy.get() and returns that
    // same object afterwards. Because each get() here creates a new Lazy, two services do not
    // share that cached lookup.
    return newInstance(DoubleCheck.lazy(retrofitProvider), moshiProvider.get());
  }

  public static EnturApiService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<Moshi> moshiProvider) {
    return new EnturApiService_Factory(retrofitProvider, moshiProvider);
  }

  public static EnturApiService newInstance(Lazy<Retrofit> retrofitLazy, Moshi moshi) {
    return new EnturApiService(retrofitLazy, moshi);
  }
}
