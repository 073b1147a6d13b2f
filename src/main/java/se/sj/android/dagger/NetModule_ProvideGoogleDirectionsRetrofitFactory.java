/*
 * Supplies a Retrofit that NetModule.provideGoogleDirectionsRetrofit builds from a
 * Retrofit.Builder alone, with no Environment input. Each get() resolves the builder again and
 * calls NetModule again, and nothing is kept between calls.
 */
package se.sj.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideGoogleDirectionsRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public NetModule_ProvideGoogleDirectionsRetrofitFactory(
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public Retrofit get() {
    return provideGoogleDirectionsRetrofit(retrofitBuilderProvider.get());
  }

  public static NetModule_ProvideGoogleDirectionsRetrofitFactory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new NetModule_ProvideGoogleDirectionsRetrofitFactory(retrofitBuilderProvider);
  }

  public static Retrofit provideGoogleDirectionsRetrofit(Retrofit.Builder retrofitBuilder) {
    // A null result raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetModule.provideGoogleDirectionsRetrofit(retrofitBuilder));
  }
}
