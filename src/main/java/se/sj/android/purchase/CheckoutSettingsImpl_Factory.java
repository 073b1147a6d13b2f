/*
 * Builds CheckoutSettingsImpl for Dagger from a Preferences provider and a RemoteConfig provider.
 * get() resolves both providers on each call and passes the values to newInstance. Each call
 * therefore returns a new settings object, because nothing is cached here.
 */
package se.sj.android.purchase;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.RemoteConfig;
import se.sj.android.preferences.Preferences;

public final class CheckoutSettingsImpl_Factory implements Factory<CheckoutSettingsImpl> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public CheckoutSettingsImpl_Factory(Provider<Preferences> preferencesProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.preferencesProvider = preferencesProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public CheckoutSettingsImpl get() {
    // Preferences is resolved first and RemoteConfig second, which matches the constructor's
    // parameter order.
    return newInstance(preferencesProvider.get(), remoteConfigProvider.get());
  }

  public static CheckoutSettingsImpl_Factory create(Provider<Preferences> preferencesProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new CheckoutSettingsImpl_Factory(preferencesProvider, remoteConfigProvider);
  }

  public static CheckoutSettingsImpl newInstance(Preferences preferences,
      RemoteConfig remoteConfig) {
    return new CheckoutSettingsImpl(preferences, remoteConfig);
  }
}
