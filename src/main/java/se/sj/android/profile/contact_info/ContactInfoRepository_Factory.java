/*
 * Dagger factory for ContactInfoRepository, which needs only a CustomerApi. get() fetches the API
 * from its provider and passes it to newInstance(), which calls the constructor. Each get() yields
 * a new repository.
 */
package se.sj.android.profile.contact_info;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.fagus.api.customer.CustomerApi;

public final class ContactInfoRepository_Factory implements Factory<ContactInfoRepository> {
  private final Provider<CustomerApi> customerApiProvider;

  public ContactInfoRepository_Factory(Provider<CustomerApi> customerApiProvider) {
    this.customerApiProvider = customerApiProvider;
  }

  @Override
  public ContactInfoRepository get() {
    // The provider is asked again on each call, so the API instance's scope depends on how it is
    // bound.
    return newInstance(customerApiProvider.get());
  }

  public static ContactInfoRepository_Factory create(Provider<CustomerApi> customerApiProvider) {
    return new ContactInfoRepository_Factory(customerApiProvider);
  }

  public static ContactInfoRepository newInstance(CustomerApi customerApi) {
    return new ContactInfoRepository(customerApi);
  }
}
