/*
 * Supplies the Retrofit that NetModule.provideEnturRetrofit builds from a Retrofit.Builder and an
 * Environment. create only stores the providers. Each get() resolves the builder and then the
 * environment, and routes both through the static provideEnturRetrofit.
 */
package se.sj.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import se.sj.android.api.Environment;

public final class NetModule_ProvideEnturRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Environment> environmentProvider;

  public NetModule_ProvideEnturRetrofitFactory(Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Environment> environmentProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public Retrofit get() {
    return provideEnturRetrofit(retrofitBuilderProvider.get(), environmentProvider.get());
  }

  public static NetModule_ProvideEnturRetrofitFactory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<Environment> environmentProvider) {
    return new NetModule_ProvideEnturRetrofitFactory(retrofitBuilderProvider, environmentProvider);
  }

  public static Retrofit provideEnturRetrofit(Retrofit.Builder retrofitBuilder,
      Environment environment) {
    // checkNotNullFromProvides throws NullPointerException when NetModule returns null, so get()
    // never yields a null Retrofit.
    return Preconditions.checkNotNullFromProvides(NetModule.provideEnturRetrofit(retrofitBuilder, environment));
  }
}
