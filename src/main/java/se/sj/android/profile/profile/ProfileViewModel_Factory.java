/*
 * Creates ProfileViewModel objects that need a SavedStateRegistry known only at call time, plus
 * three injected dependencies. The constructor stores the three providers. get takes the registry,
 * pulls one value from each provider, and passes all four to newInstance, which calls the
 * constructor. Because get needs an argument, this class does not implement the plain factory
 * interface. ProfileViewModel_Factory_Impl adapts it to ProfileViewModel.Factory.
 */
package se.sj.android.profile.profile;

import android.content.Context;

import androidx.savedstate.SavedStateRegistry;

import javax.inject.Provider;

import se.sj.android.msal.AuthManager;
import se.sj.android.profile.repository.CustomerRepository;

public final class ProfileViewModel_Factory {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<Context> contextProvider;

  public ProfileViewModel_Factory(Provider<CustomerRepository> customerRepositoryProvider,
      Provider<AuthManager> authManagerProvider, Provider<Context> contextProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.contextProvider = contextProvider;
  }

  public ProfileViewModel get(SavedStateRegistry savedStateRegistry) {
    // The providers are queried in argument order (repository, auth manager, context) on every
    // call. The registry is passed through untouched as the last argument.
    return newInstance(customerRepositoryProvider.get(), authManagerProvider.get(), contextProvider.get(), savedStateRegistry);
  }

  public static ProfileViewModel_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<AuthManager> authManagerProvider, Provider<Context> contextProvider) {
    return new ProfileViewModel_Factory(customerRepositoryProvider, authManagerProvider, contextProvider);
  }

  public static ProfileViewModel newInstance(CustomerRepository customerRepository,
      AuthManager authManager, Context context, SavedStateRegistry savedStateRegistry) {
    return new ProfileViewModel(customerRepository, authManager, context, savedStateRegistry);
  }
}
