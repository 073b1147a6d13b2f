/*
 * Builds a Retrofit through NetModule's companion from two dependencies, a Retrofit.Builder and an
 * Environment, both resolved afresh on every get(). The static provideSJMGRetrofit takes them
 * already resolved, and a null result becomes a NullPointerException.
 */
package se.sj.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import se.sj.android.api.Environment;

/**
 * Supplies the Retrofit instance named SJMGRetrofit, built from the shared builder and Environment.
 */
public final class NetModule_Companion_ProvideSJMGRetrofitFactory implements Factory<Retrofit> {
  /**
   * Whether the same builder comes back on each call is decided by the graph, not by this factory.
   */
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Environment> environmentProvider;

  public NetModule_Companion_ProvideSJMGRetrofitFactory(Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<Environment> environmentProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public Retrofit get() {
    // The builder is resolved before the environment, because Java evaluates arguments left to
    // right; a failure in the first stops the second.
    return provideSJMGRetrofit(retrofitBuilderProvider.get(), environmentProvider.get());
  }

  public static NetModule_Companion_ProvideSJMGRetrofitFactory create(Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<Environment> environmentProvider) {
    return new NetModule_Companion_ProvideSJMGRetrofitFactory(retrofitBuilderProvider, environmentProvider);
  }

  /**
   * Static entry point for when both dependencies are already at hand; the companion does the
   * building.
   */
  public static Retrofit provideSJMGRetrofit(Retrofit.Builder retrofitBuilder, Environment environment) {
    return Preconditions.checkNotNullFromProvides(NetModule.Companion.provideSJMGRetrofit(retrofitBuilder, environment));
  }
}
