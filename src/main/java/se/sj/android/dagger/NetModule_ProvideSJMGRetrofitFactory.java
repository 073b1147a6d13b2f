/*
 * Supplies the Retrofit that NetModule.provideSJMGRetrofit builds from a Retrofit.Builder and an
 * Environment. Each get() asks both providers for values, builder first, and forwards them through
 * the static provideSJMGRetrofit. No result is kept, so every call reaches NetModule again.
 */
package se.sj.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import se.sj.android.api.Environment;

public final class NetModule_ProvideSJMGRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Environment> environmentProvider;

  public NetModule_ProvideSJMGRetrofitFactory(Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Environment> environmentProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public Retrofit get() {
    return provideSJMGRetrofit(retrofitBuilderProvider.get(), environmentProvider.get());
  }

  public static NetModule_ProvideSJMGRetrofitFactory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<Environment> environmentProvider) {
    return new NetModule_ProvideSJMGRetrofitFactory(retrofitBuilderProvider, environmentProvider);
  }

  public static Retrofit provideSJMGRetrofit(Retrofit.Builder retrofitBuilder,
      Environment environment) {
    // checkNotNullFromProvides throws NullPointerException on a null module result, so get()
    // either returns a Retrofit or throws.
    return Preconditions.checkNotNullFromProvides(NetModule.provideSJMGRetrofit(retrofitBuilder, environment));
  }
}
