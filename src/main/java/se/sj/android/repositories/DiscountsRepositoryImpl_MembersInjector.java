/*
 * Sets the remoteConfig field of an already constructed DiscountsRepositoryImpl. injectMembers
 * asks its provider for a value on each call, while the static injectRemoteConfig takes the value
 * directly, and DiscountsRepositoryImpl_Factory calls it after construction.
 */
package se.sj.android.repositories;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.api.RemoteConfig;

public final class DiscountsRepositoryImpl_MembersInjector implements MembersInjector<DiscountsRepositoryImpl> {
  private final Provider<RemoteConfig> remoteConfigProvider;

  public DiscountsRepositoryImpl_MembersInjector(Provider<RemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<DiscountsRepositoryImpl> create(
      Provider<RemoteConfig> remoteConfigProvider) {
    return new DiscountsRepositoryImpl_MembersInjector(remoteConfigProvider);
  }

  @Override
  public void injectMembers(DiscountsRepositoryImpl instance) {
    injectRemoteConfig(instance, remoteConfigProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.repositories.DiscountsRepositoryImpl.remoteConfig")
  public static void injectRemoteConfig(DiscountsRepositoryImpl instance, RemoteConfig remoteConfig) {
    // Writes the field directly, so the field must be visible within this package.
    instance.remoteConfig = remoteConfig;
  }
}
