/*
 * Supplies the Xpider Retrofit, produced by NetModule.Companion.provideXpiderRetrofit from a
 * Retrofit.Builder and the current Environment. create() and the constructor are interchangeable;
 * neither resolves a dependency, which happens only when get() runs.
 */
package se.sj.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import se.sj.android.api.Environment;

public final class NetModule_Companion_ProvideXpiderRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Environment> environmentProvider;

  public NetModule_Companion_ProvideXpiderRetrofitFactory(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Environment> environmentProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.environmentProvider = environmentProvider;
  }

  /**
   * Reads the Builder provider, then the Environment provider, and returns the checked result of
   * the companion method.
   */
  @Override
  public Retrofit get() {
    return provideXpiderRetrofit(retrofitBuilderProvider.get(), environmentProvider.get());
  }

  public static NetModule_Companion_ProvideXpiderRetrofitFactory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Environment> environmentProvider) {
    return new NetModule_Companion_ProvideXpiderRetrofitFactory(retrofitBuilderProvider, environmentProvider);
  }

  /**
   * A null return causes NullPointerException through checkNotNullFromProvides.
   */
  public static Retrofit provideXpiderRetrofit(Retrofit.Builder retrofitBuilder,
      Environment environment) {
    return Preconditions.checkNotNullFromProvides(NetModule.Companion.provideXpiderRetrofit(retrofitBuilder, environment));
  }
}
