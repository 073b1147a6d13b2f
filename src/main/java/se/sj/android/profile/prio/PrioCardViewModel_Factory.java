/*
 * Produces PrioCardViewModel objects from a provider of CustomerRepository. get pulls a repository
 * on each call and passes it to newInstance, which calls the constructor. The static create wraps
 * a provider in a new factory.
 */
package se.sj.android.profile.prio;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.profile.repository.CustomerRepository;

public final class PrioCardViewModel_Factory implements Factory<PrioCardViewModel> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public PrioCardViewModel_Factory(Provider<CustomerRepository> customerRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public PrioCardViewModel get() {
    // No instance is kept, so each get call builds a separate view model.
    return newInstance(customerRepositoryProvider.get());
  }

  public static PrioCardViewModel_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new PrioCardViewModel_Factory(customerRepositoryProvider);
  }

  public static PrioCardViewModel newInstance(CustomerRepository customerRepository) {
    return new PrioCardViewModel(customerRepository);
  }
}
