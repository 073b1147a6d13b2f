/*
 * Dagger factory that builds a NewFragmentScopedLocationManager around a Fragment taken from the
 * injected provider. get() asks the provider on every call and returns a new manager each time, so
 * nothing is cached here. create wraps a provider, and newInstance constructs a manager straight
 * from a fragment.
 */
package se.sj.android.util;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewFragmentScopedLocationManager_Factory implements Factory<NewFragmentScopedLocationManager> {
  private final Provider<Fragment> fragmentProvider;

  public NewFragmentScopedLocationManager_Factory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public NewFragmentScopedLocationManager get() {
    return newInstance(fragmentProvider.get());
  }

  public static NewFragmentScopedLocationManager_Factory create(Provider<Fragment> fragmentProvider) {
    return new NewFragmentScopedLocationManager_Factory(fragmentProvider);
  }

  public static NewFragmentScopedLocationManager newInstance(Fragment fragment) {
    return new NewFragmentScopedLocationManager(fragment);
  }
}
