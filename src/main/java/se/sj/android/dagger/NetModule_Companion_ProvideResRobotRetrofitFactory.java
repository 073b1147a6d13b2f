/*
 * Supplies the ResRobot Retrofit, built by NetModule.Companion.provideResRobotRetrofit from a
 * Retrofit.Builder and the RemoteConfig. Among these Retrofit factories it is the only one that
 * takes RemoteConfig rather than Environment as its second input.
 */
package se.sj.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import se.sj.android.api.RemoteConfig;

public final class NetModule_Companion_ProvideResRobotRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public NetModule_Companion_ProvideResRobotRetrofitFactory(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  /**
   * RemoteConfig is resolved on every call, so the companion method sees whatever configuration
   * the provider returns at that time.
   */
  @Override
  public Retrofit get() {
    return provideResRobotRetrofit(retrofitBuilderProvider.get(), remoteConfigProvider.get());
  }

  public static NetModule_Companion_ProvideResRobotRetrofitFactory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new NetModule_Companion_ProvideResRobotRetrofitFactory(retrofitBuilderProvider, remoteConfigProvider);
  }

  /**
   * Throws NullPointerException through checkNotNullFromProvides when the companion method returns
   * null.
   */
  public static Retrofit provideResRobotRetrofit(Retrofit.Builder retrofitBuilder,
      RemoteConfig remoteConfig) {
    return Preconditions.checkNotNullFromProvides(NetModule.Companion.provideResRobotRetrofit(retrofitBuilder, remoteConfig));
  }
}
