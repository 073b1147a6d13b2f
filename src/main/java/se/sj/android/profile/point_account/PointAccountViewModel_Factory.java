/*
 * Builds PointAccountViewModel objects from a CustomerRepository provider. get takes a repository
 * from the provider on each call and hands it to newInstance, which calls the constructor. create
 * only wraps a provider in a new factory.
 */
package se.sj.android.profile.point_account;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.profile.repository.CustomerRepository;

public final class PointAccountViewModel_Factory implements Factory<PointAccountViewModel> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public PointAccountViewModel_Factory(
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public PointAccountViewModel get() {
    // Nothing is cached here, so every get returns a new view model.
    return newInstance(customerRepositoryProvider.get());
  }

  public static PointAccountViewModel_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new PointAccountViewModel_Factory(customerRepositoryProvider);
  }

  public static PointAccountViewModel newInstance(CustomerRepository customerRepository) {
    return new PointAccountViewModel(customerRepository);
  }
}
