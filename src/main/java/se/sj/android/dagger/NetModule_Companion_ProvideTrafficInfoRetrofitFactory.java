/*
 * Supplies the traffic-information Retrofit by passing a Retrofit.Builder and the Environment to
 * NetModule.Companion.provideTrafficInfoRetrofit. get() resolves both providers on each call and
 * forwards them unchanged to the static helper.
 */
package se.sj.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import se.sj.android.api.Environment;

/**
 * Stores providers rather than values, so constructing it does not yet require an Environment to
 * exist.
 */
public final class NetModule_Companion_ProvideTrafficInfoRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Environment> environmentProvider;

  public NetModule_Companion_ProvideTrafficInfoRetrofitFactory(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Environment> environmentProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public Retrofit get() {
    return provideTrafficInfoRetrofit(retrofitBuilderProvider.get(), environmentProvider.get());
  }

  public static NetModule_Companion_ProvideTrafficInfoRetrofitFactory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Environment> environmentProvider) {
    return new NetModule_Companion_ProvideTrafficInfoRetrofitFactory(retrofitBuilderProvider, environmentProvider);
  }

  /**
   * Throws NullPointerException via checkNotNullFromProvides when the companion method returns
   * null.
   */
  public static Retrofit provideTrafficInfoRetrofit(Retrofit.Builder retrofitBuilder,
      Environment environment) {
    return Preconditions.checkNotNullFromProvides(NetModule.Companion.provideTrafficInfoRetrofit(retrofitBuilder, environment));
  }
}
