/*
 * Makes RegisterPointsViewModel objects from a CustomerRepository provider. Each get asks the
 * provider for a repository and hands it to newInstance, which calls the constructor. The static
 * create builds a factory around a given provider.
 */
package se.sj.android.profile.register_points;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.profile.repository.CustomerRepository;

public final class RegisterPointsViewModel_Factory implements Factory<RegisterPointsViewModel> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public RegisterPointsViewModel_Factory(
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public RegisterPointsViewModel get() {
    // A new view model is built each time; whether the repository is shared depends on the
    // provider.
    return newInstance(customerRepositoryProvider.get());
  }

  public static RegisterPointsViewModel_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new RegisterPointsViewModel_Factory(customerRepositoryProvider);
  }

  public static RegisterPointsViewModel newInstance(CustomerRepository customerRepository) {
    return new RegisterPointsViewModel(customerRepository);
  }
}
