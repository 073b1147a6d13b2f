/*
 * Supplies the Retrofit used for Google Directions, produced by
 * NetModule.Companion.provideGoogleDirectionsRetrofit from a Retrofit.Builder. Unlike the
 * Environment-based factories here, its only injected input is the Builder, resolved on each get()
 * call.
 */
package se.sj.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_Companion_ProvideGoogleDirectionsRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public NetModule_Companion_ProvideGoogleDirectionsRetrofitFactory(
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public Retrofit get() {
    return provideGoogleDirectionsRetrofit(retrofitBuilderProvider.get());
  }

  public static NetModule_Companion_ProvideGoogleDirectionsRetrofitFactory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new NetModule_Companion_ProvideGoogleDirectionsRetrofitFactory(retrofitBuilderProvider);
  }

  /**
   * Callable directly with a Builder; throws NullPointerException if the companion method returns
   * null.
   */
  public static Retrofit provideGoogleDirectionsRetrofit(Retrofit.Builder retrofitBuilder) {
    return Preconditions.checkNotNullFromProvides(NetModule.Companion.provideGoogleDirectionsRetrofit(retrofitBuilder));
  }
}
