/*
 * Supplies the Retrofit that NetModule.provideTrafficInfoRetrofit builds from a Retrofit.Builder
 * and an Environment. create and the constructor keep the providers without calling them. On every
 * call, get() resolves the builder and then the environment and passes both to the static
 * provideTrafficInfoRetrofit.
 */
package se.sj.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import se.sj.android.api.Environment;

public final class NetModule_ProvideTrafficInfoRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Environment> environmentProvider;

  public NetModule_ProvideTrafficInfoRetrofitFactory(
      Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<Environment> environmentProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public Retrofit get() {
    return provideTrafficInfoRetrofit(retrofitBuilderProvider.get(), environmentProvider.get());
  }

  public static NetModule_ProvideTrafficInfoRetrofitFactory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<Environment> environmentProvider) {
    return new NetModule_ProvideTrafficInfoRetrofitFactory(retrofitBuilderProvider, environmentProvider);
  }

  public static Retrofit provideTrafficInfoRetrofit(Retrofit.Builder retrofitBuilder,
      Environment environment) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException, so callers
    // of get() need no null check.
    return Preconditions.checkNotNullFromProvides(NetModule.provideTrafficInfoRetrofit(retrofitBuilder, environment));
  }
}
