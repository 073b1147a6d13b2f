/*
 * Supplies the Retrofit that NetModule.provideSeatmapBlockedSeatsRetrofit builds from a
 * Retrofit.Builder and an Environment. The factory holds only the two providers, set once in the
 * constructor. On every call, get() resolves them left to right and passes the values to the
 * static provideSeatmapBlockedSeatsRetrofit.
 */
package se.sj.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import se.sj.android.api.Environment;

public final class NetModule_ProvideSeatmapBlockedSeatsRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Environment> environmentProvider;

  public NetModule_ProvideSeatmapBlockedSeatsRetrofitFactory(
      Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<Environment> environmentProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public Retrofit get() {
    return provideSeatmapBlockedSeatsRetrofit(retrofitBuilderProvider.get(), environmentProvider.get());
  }

  public static NetModule_ProvideSeatmapBlockedSeatsRetrofitFactory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<Environment> environmentProvider) {
    return new NetModule_ProvideSeatmapBlockedSeatsRetrofitFactory(retrofitBuilderProvider, environmentProvider);
  }

  public static Retrofit provideSeatmapBlockedSeatsRetrofit(Retrofit.Builder retrofitBuilder,
      Environment environment) {
    // If NetModule returns null, checkNotNullFromProvides throws NullPointerException instead of
    // letting null into the graph.
    return Preconditions.checkNotNullFromProvides(NetModule.provideSeatmapBlockedSeatsRetrofit(retrofitBuilder, environment));
  }
}
