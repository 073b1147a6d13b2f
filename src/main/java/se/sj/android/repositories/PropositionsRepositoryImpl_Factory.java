/*
 * Supplies PropositionsRepositoryImpl objects for Dagger, assembling each from five dependencies:
 * the local Database, the CustomerRepository, AuthManager, AuthTokenManager and the
 * PropositionApiService. The constructor only stores the providers. get asks each provider for a
 * value in field order and passes the five values to newInstance, which calls the repository
 * constructor. create is a static shorthand for the constructor.
 */
package se.sj.android.repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.services.PropositionApiService;
import se.sj.android.msal.AuthManager;
import se.sj.android.msal.AuthTokenManager;
import se.sj.android.persistence.Database;
import se.sj.android.profile.repository.CustomerRepository;

/**
 * Implements Dagger's Factory, so it can be used wherever a Provider of the repository is
 * expected.
 */
public final class PropositionsRepositoryImpl_Factory implements Factory<PropositionsRepositoryImpl> {
  private final Provider<Database> databaseProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<AuthTokenManager> authTokenManagerProvider;

  private final Provider<PropositionApiService> propositionApiServiceProvider;

  public PropositionsRepositoryImpl_Factory(Provider<Database> databaseProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<AuthTokenManager> authTokenManagerProvider,
      Provider<PropositionApiService> propositionApiServiceProvider) {
    this.databaseProvider = databaseProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.authTokenManagerProvider = authTokenManagerProvider;
    this.propositionApiServiceProvider = propositionApiServiceProvider;
  }

  @Override
  public PropositionsRepositoryImpl get() {
    // Each call takes one value from every provider. Whether repeated calls share dependencies
    // depends on how those providers are scoped, not on this factory.
    return newInstance(databaseProvider.get(), customerRepositoryProvider.get(), authManagerProvider.get(), authTokenManagerProvider.get(), propositionApiServiceProvider.get());
  }

  public static PropositionsRepositoryImpl_Factory create(Provider<Database> databaseProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<AuthTokenManager> authTokenManagerProvider,
      Provider<PropositionApiService> propositionApiServiceProvider) {
    return new PropositionsRepositoryImpl_Factory(databaseProvider, customerRepositoryProvider, authManagerProvider, authTokenManagerProvider, propositionApiServiceProvider);
  }

  /**
   * Direct construction from values already in hand; the parameters follow the same order as the
   * fields and the repository constructor.
   */
  public static PropositionsRepositoryImpl newInstance(Database database,
      CustomerRepository customerRepository, AuthManager authManager,
      AuthTokenManager authTokenManager, PropositionApiService propositionApiService) {
    return new PropositionsRepositoryImpl(database, customerRepository, authManager, authTokenManager, propositionApiService);
  }
}
