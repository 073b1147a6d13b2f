/*
 * Supplies the Retrofit for the SJ API from NetModule.Companion.provideSJAPIRetrofit, which
 * receives a Retrofit.Builder and the current Environment. The constructor only stores the
 * providers; both are resolved inside get(), Builder first.
 */
package se.sj.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import se.sj.android.api.Environment;

public final class NetModule_Companion_ProvideSJAPIRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Environment> environmentProvider;

  public NetModule_Companion_ProvideSJAPIRetrofitFactory(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Environment> environmentProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.environmentProvider = environmentProvider;
  }

  /**
   * Each call goes through the companion method again; no instance is kept on this factory.
   */
  @Override
  public Retrofit get() {
    return provideSJAPIRetrofit(retrofitBuilderProvider.get(), environmentProvider.get());
  }

  public static NetModule_Companion_ProvideSJAPIRetrofitFactory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Environment> environmentProvider) {
    return new NetModule_Companion_ProvideSJAPIRetrofitFactory(retrofitBuilderProvider, environmentProvider);
  }

  /**
   * Accepts values already resolved elsewhere; a null return is turned into a
   * NullPointerException.
   */
  public static Retrofit provideSJAPIRetrofit(Retrofit.Builder retrofitBuilder,
      Environment environment) {
    return Preconditions.checkNotNullFromProvides(NetModule.Companion.provideSJAPIRetrofit(retrofitBuilder, environment));
  }
}
