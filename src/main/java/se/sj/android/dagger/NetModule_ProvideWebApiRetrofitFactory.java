/*
 * Supplies the Retrofit that NetModule.provideWebApiRetrofit produces from a Retrofit.Builder and
 * an Environment. get() resolves both providers on each call, builder first, and routes the values
 * through the static provideWebApiRetrofit. That static method can also be called directly when
 * both values are already available.
 */
package se.sj.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import se.sj.android.api.Environment;

public final class NetModule_ProvideWebApiRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Environment> environmentProvider;

  public NetModule_ProvideWebApiRetrofitFactory(Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Environment> environmentProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public Retrofit get() {
    return provideWebApiRetrofit(retrofitBuilderProvider.get(), environmentProvider.get());
  }

  public static NetModule_ProvideWebApiRetrofitFactory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<Environment> environmentProvider) {
    return new NetModule_ProvideWebApiRetrofitFactory(retrofitBuilderProvider, environmentProvider);
  }

  public static Retrofit provideWebApiRetrofit(Retrofit.Builder retrofitBuilder,
      Environment environment) {
    // A null from NetModule raises NullPointerException, so get() never returns null.
    return Preconditions.checkNotNullFromProvides(NetModule.provideWebApiRetrofit(retrofitBuilder, environment));
  }
}
