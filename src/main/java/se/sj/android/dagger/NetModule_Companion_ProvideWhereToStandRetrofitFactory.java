/*
 * Builds a third Retrofit from the same two inputs, a Retrofit.Builder and an Environment,
 * resolved on every get(), builder first. The static provideWhereToStandRetrofit hands both to
 * NetModule's companion and throws NullPointerException if it returns null.
 */
package se.sj.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import se.sj.android.api.Environment;

/**
 * Supplies the Retrofit instance named WhereToStandRetrofit, built from the shared builder and Environment.
 */
public final class NetModule_Companion_ProvideWhereToStandRetrofitFactory implements Factory<Retrofit> {
  /**
   * Holds a provider, not a builder, so nothing is built until get() runs.
   */
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Environment> environmentProvider;

  public NetModule_Companion_ProvideWhereToStandRetrofitFactory(Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<Environment> environmentProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers are consulted on each call; a failing provider aborts before the companion is
    // reached.
    return provideWhereToStandRetrofit(retrofitBuilderProvider.get(), environmentProvider.get());
  }

  public static NetModule_Companion_ProvideWhereToStandRetrofitFactory create(Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<Environment> environmentProvider) {
    return new NetModule_Companion_ProvideWhereToStandRetrofitFactory(retrofitBuilderProvider, environmentProvider);
  }

  /**
   * Differs from the WebApi and SJMG variants only in which companion method it calls.
   */
  public static Retrofit provideWhereToStandRetrofit(Retrofit.Builder retrofitBuilder, Environment environment) {
    return Preconditions.checkNotNullFromProvides(NetModule.Companion.provideWhereToStandRetrofit(retrofitBuilder, environment));
  }
}
