/*
 * Builds a new UserCreatorModelImpl on each get by fetching a CustomerApiService from the stored
 * provider and passing it to newInstance, which calls the model's constructor.
 */
package se.sj.android.features.login.usercreator;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.services.CustomerApiService;

public final class UserCreatorModelImpl_Factory implements Factory<UserCreatorModelImpl> {
  private final Provider<CustomerApiService> customerApiServiceProvider;

  public UserCreatorModelImpl_Factory(Provider<CustomerApiService> customerApiServiceProvider) {
    this.customerApiServiceProvider = customerApiServiceProvider;
  }

  @Override
  public UserCreatorModelImpl get() {
    // Nothing is cached here, so two get calls give two separate models.
    return newInstance(customerApiServiceProvider.get());
  }

  public static UserCreatorModelImpl_Factory create(
      Provider<CustomerApiService> customerApiServiceProvider) {
    return new UserCreatorModelImpl_Factory(customerApiServiceProvider);
  }

  public static UserCreatorModelImpl newInstance(CustomerApiService customerApiService) {
    return new UserCreatorModelImpl(customerApiService);
  }
}
