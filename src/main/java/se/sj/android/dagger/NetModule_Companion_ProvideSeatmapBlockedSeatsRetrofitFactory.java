/*
 * Supplies the seat-map blocked-seats Retrofit, created by
 * NetModule.Companion.provideSeatmapBlockedSeatsRetrofit from a Retrofit.Builder and the
 * Environment. get() reads the Builder provider and then the Environment provider, and passes both
 * to the static helper, which does the null check.
 */
package se.sj.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import se.sj.android.api.Environment;

/**
 * Holds no Retrofit of its own; repeated get() calls each invoke the companion method with freshly
 * resolved arguments.
 */
public final class NetModule_Companion_ProvideSeatmapBlockedSeatsRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Environment> environmentProvider;

  public NetModule_Companion_ProvideSeatmapBlockedSeatsRetrofitFactory(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Environment> environmentProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public Retrofit get() {
    return provideSeatmapBlockedSeatsRetrofit(retrofitBuilderProvider.get(), environmentProvider.get());
  }

  public static NetModule_Companion_ProvideSeatmapBlockedSeatsRetrofitFactory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Environment> environmentProvider) {
    return new NetModule_Companion_ProvideSeatmapBlockedSeatsRetrofitFactory(retrofitBuilderProvider, environmentProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the companion method returns null, so
   * a missing client fails at injection time.
   */
  public static Retrofit provideSeatmapBlockedSeatsRetrofit(Retrofit.Builder retrofitBuilder,
      Environment environment) {
    return Preconditions.checkNotNullFromProvides(NetModule.Companion.provideSeatmapBlockedSeatsRetrofit(retrofitBuilder, environment));
  }
}
