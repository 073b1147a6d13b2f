/*
 * Supplies a Retrofit that NetModule.provideGoogleGeocodingRetrofit produces from a
 * Retrofit.Builder, its only dependency. get() fetches the builder from the provider and passes it
 * to the static method, which callers may also use directly with a builder they already hold.
 */
package se.sj.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideGoogleGeocodingRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public NetModule_ProvideGoogleGeocodingRetrofitFactory(
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public Retrofit get() {
    return provideGoogleGeocodingRetrofit(retrofitBuilderProvider.get());
  }

  public static NetModule_ProvideGoogleGeocodingRetrofitFactory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new NetModule_ProvideGoogleGeocodingRetrofitFactory(retrofitBuilderProvider);
  }

  public static Retrofit provideGoogleGeocodingRetrofit(Retrofit.Builder retrofitBuilder) {
    // Rejects a null from NetModule with NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetModule.provideGoogleGeocodingRetrofit(retrofitBuilder));
  }
}
