/*
 * Builds SignupRepository instances for Dagger. The CustomerApi is taken from the held provider
 * each time get is called, not when the factory is constructed.
 */
package se.sj.android.signup.signup;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.fagus.api.customer.CustomerApi;

public final class SignupRepository_Factory implements Factory<SignupRepository> {
  private final Provider<CustomerApi> customerApiProvider;

  public SignupRepository_Factory(Provider<CustomerApi> customerApiProvider) {
    this.customerApiProvider = customerApiProvider;
  }

  @Override
  public SignupRepository get() {
    // Each call asks the provider again, so the provider's binding decides whether repositories
    // share one CustomerApi.
    return newInstance(customerApiProvider.get());
  }

  public static SignupRepository_Factory create(Provider<CustomerApi> customerApiProvider) {
    return new SignupRepository_Factory(customerApiProvider);
  }

  public static SignupRepository newInstance(CustomerApi customerApi) {
    return new SignupRepository(customerApi);
  }
}
