/*
 * Supplies ProfileViewModel objects through Dagger's Factory interface, holding providers for a
 * CustomerApi and an AuthManager. Each get() resolves both and passes them to newInstance, which
 * calls the ProfileViewModel constructor, so every call yields a new view model.
 */
package se.sj.android.profile.logged_in;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.fagus.api.customer.CustomerApi;
import se.sj.android.msal.AuthManager;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<CustomerApi> customerApiProvider;

  private final Provider<AuthManager> authManagerProvider;

  public ProfileViewModel_Factory(Provider<CustomerApi> customerApiProvider,
      Provider<AuthManager> authManagerProvider) {
    this.customerApiProvider = customerApiProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Both dependencies are resolved per call, in constructor order: customer API first, auth
    // manager second.
    return newInstance(customerApiProvider.get(), authManagerProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<CustomerApi> customerApiProvider,
      Provider<AuthManager> authManagerProvider) {
    return new ProfileViewModel_Factory(customerApiProvider, authManagerProvider);
  }

  public static ProfileViewModel newInstance(CustomerApi customerApi, AuthManager authManager) {
    return new ProfileViewModel(customerApi, authManager);
  }
}
