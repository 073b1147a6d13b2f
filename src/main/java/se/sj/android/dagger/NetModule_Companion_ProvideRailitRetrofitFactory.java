/*
 * Supplies the Railit Retrofit by combining a Retrofit.Builder with the current Environment in
 * NetModule.Companion.provideRailitRetrofit. The Builder provider is read before the Environment
 * provider, since Java evaluates the arguments in get() left to right.
 */
package se.sj.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import se.sj.android.api.Environment;

/**
 * Keeps only the two providers and no built Retrofit, so each get() call runs the companion method
 * again.
 */
public final class NetModule_Companion_ProvideRailitRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Environment> environmentProvider;

  public NetModule_Companion_ProvideRailitRetrofitFactory(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Environment> environmentProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public Retrofit get() {
    return provideRailitRetrofit(retrofitBuilderProvider.get(), environmentProvider.get());
  }

  public static NetModule_Companion_ProvideRailitRetrofitFactory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Environment> environmentProvider) {
    return new NetModule_Companion_ProvideRailitRetrofitFactory(retrofitBuilderProvider, environmentProvider);
  }

  /**
   * A null from the companion method fails with NullPointerException instead of being injected.
   */
  public static Retrofit provideRailitRetrofit(Retrofit.Builder retrofitBuilder,
      Environment environment) {
    return Preconditions.checkNotNullFromProvides(NetModule.Companion.provideRailitRetrofit(retrofitBuilder, environment));
  }
}
