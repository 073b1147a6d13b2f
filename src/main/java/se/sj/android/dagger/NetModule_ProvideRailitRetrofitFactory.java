/*
 * Supplies the Retrofit that NetModule.provideRailitRetrofit builds from a Retrofit.Builder and an
 * Environment. The constructor and create only keep the two providers, and nothing is resolved
 * until get(). On every call, get() asks the builder provider before the environment provider and
 * passes both values to the static method.
 */
package se.sj.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import se.sj.android.api.Environment;

public final class NetModule_ProvideRailitRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Environment> environmentProvider;

  public NetModule_ProvideRailitRetrofitFactory(Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Environment> environmentProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public Retrofit get() {
    // The result is not stored, so two get() calls return the results of two separate NetModule
    // calls.
    return provideRailitRetrofit(retrofitBuilderProvider.get(), environmentProvider.get());
  }

  public static NetModule_ProvideRailitRetrofitFactory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<Environment> environmentProvider) {
    return new NetModule_ProvideRailitRetrofitFactory(retrofitBuilderProvider, environmentProvider);
  }

  public static Retrofit provideRailitRetrofit(Retrofit.Builder retrofitBuilder,
      Environment environment) {
    // Throws NullPointerException if NetModule returns null.
    return Preconditions.checkNotNullFromProvides(NetModule.provideRailitRetrofit(retrofitBuilder, environment));
  }
}
