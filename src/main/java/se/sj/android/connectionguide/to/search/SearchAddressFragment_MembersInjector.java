/*
 * Assigns the presenter and location manager of a SearchAddressFragment. injectMembers takes one
 * value from each provider, presenter first, and writes it through the static setters. A component
 * can call those setters directly with values it has already resolved, as
 * DaggerSearchAddressComponent does.
 */
package se.sj.android.connectionguide.to.search;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.util.NewFragmentScopedLocationManager;

public final class SearchAddressFragment_MembersInjector implements MembersInjector<SearchAddressFragment> {
  private final Provider<SearchAddressPresenter> presenterProvider;

  private final Provider<NewFragmentScopedLocationManager> locationManagerProvider;

  public SearchAddressFragment_MembersInjector(Provider<SearchAddressPresenter> presenterProvider,
      Provider<NewFragmentScopedLocationManager> locationManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  public static MembersInjector<SearchAddressFragment> create(
      Provider<SearchAddressPresenter> presenterProvider,
      Provider<NewFragmentScopedLocationManager> locationManagerProvider) {
    return new SearchAddressFragment_MembersInjector(presenterProvider, locationManagerProvider);
  }

  /**
   * Each call performs a fresh get on both providers; whether values are shared across fragments
   * depends on the providers passed in.
   */
  @Override
  public void injectMembers(SearchAddressFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
  }

  /**
   * Assigns the field directly, so the fragment's presenter field must stay accessible from this
   * package.
   */
  @InjectedFieldSignature("se.sj.android.connectionguide.to.search.SearchAddressFragment.presenter")
  public static void injectPresenter(SearchAddressFragment instance,
      SearchAddressPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("se.sj.android.connectionguide.to.search.SearchAddressFragment.locationManager")
  public static void injectLocationManager(SearchAddressFragment instance,
      NewFragmentScopedLocationManager locationManager) {
    instance.locationManager = locationManager;
  }
}
