/*
 * Supplies the Retrofit for Google Geocoding from
 * NetModule.Companion.provideGoogleGeocodingRetrofit, whose only injected input is a
 * Retrofit.Builder. get() resolves the Builder on each request and passes it through the static
 * helper.
 */
package se.sj.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_Companion_ProvideGoogleGeocodingRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public NetModule_Companion_ProvideGoogleGeocodingRetrofitFactory(
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public Retrofit get() {
    return provideGoogleGeocodingRetrofit(retrofitBuilderProvider.get());
  }

  public static NetModule_Companion_ProvideGoogleGeocodingRetrofitFactory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new NetModule_Companion_ProvideGoogleGeocodingRetrofitFactory(retrofitBuilderProvider);
  }

  /**
   * Callable directly with a Builder already in hand; a null result raises NullPointerException
   * via checkNotNullFromProvides.
   */
  public static Retrofit provideGoogleGeocodingRetrofit(Retrofit.Builder retrofitBuilder) {
    return Preconditions.checkNotNullFromProvides(NetModule.Companion.provideGoogleGeocodingRetrofit(retrofitBuilder));
  }
}
