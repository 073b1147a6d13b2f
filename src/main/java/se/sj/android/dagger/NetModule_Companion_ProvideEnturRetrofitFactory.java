/*
 * Supplies the Retrofit instance for Entur by passing a Retrofit.Builder and the active
 * Environment to NetModule.Companion.provideEnturRetrofit. Several factories here take a
 * Retrofit.Builder provider in the same way; this one differs only in which companion method it
 * calls.
 */
package se.sj.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import se.sj.android.api.Environment;

public final class NetModule_Companion_ProvideEnturRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Environment> environmentProvider;

  public NetModule_Companion_ProvideEnturRetrofitFactory(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Environment> environmentProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.environmentProvider = environmentProvider;
  }

  /**
   * Both providers are read on every call, so the Retrofit returned reflects the Builder and
   * Environment they yield at that moment.
   */
  @Override
  public Retrofit get() {
    return provideEnturRetrofit(retrofitBuilderProvider.get(), environmentProvider.get());
  }

  public static NetModule_Companion_ProvideEnturRetrofitFactory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Environment> environmentProvider) {
    return new NetModule_Companion_ProvideEnturRetrofitFactory(retrofitBuilderProvider, environmentProvider);
  }

  /**
   * Null results are rejected with NullPointerException by checkNotNullFromProvides.
   */
  public static Retrofit provideEnturRetrofit(Retrofit.Builder retrofitBuilder,
      Environment environment) {
    return Preconditions.checkNotNullFromProvides(NetModule.Companion.provideEnturRetrofit(retrofitBuilder, environment));
  }
}
