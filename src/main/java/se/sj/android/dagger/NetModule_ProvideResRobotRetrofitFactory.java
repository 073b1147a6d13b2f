/*
 * Supplies the Retrofit that NetModule.provideResRobotRetrofit builds from a Retrofit.Builder and
 * a RemoteConfig. It is the one Retrofit factory here whose second input is a RemoteConfig rather
 * than an Environment. get() resolves both providers on every call and forwards them through the
 * static provideResRobotRetrofit.
 */
package se.sj.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import se.sj.android.api.RemoteConfig;

public final class NetModule_ProvideResRobotRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public NetModule_ProvideResRobotRetrofitFactory(Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public Retrofit get() {
    return provideResRobotRetrofit(retrofitBuilderProvider.get(), remoteConfigProvider.get());
  }

  public static NetModule_ProvideResRobotRetrofitFactory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<RemoteConfig> remoteConfigProvider) {
    return new NetModule_ProvideResRobotRetrofitFactory(retrofitBuilderProvider, remoteConfigProvider);
  }

  public static Retrofit provideResRobotRetrofit(Retrofit.Builder retrofitBuilder,
      RemoteConfig remoteConfig) {
    // Throws NullPointerException if NetModule returns null instead of a Retrofit.
    return Preconditions.checkNotNullFromProvides(NetModule.provideResRobotRetrofit(retrofitBuilder, remoteConfig));
  }
}
