/*
 * Creates MigrationRepository objects for Dagger from a CustomerApi provider. get resolves the
 * provider on each call, and newInstance passes the result straight to the constructor.
 */
package se.sj.android.login_migration.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.fagus.api.customer.CustomerApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MigrationRepository_Factory implements Factory<MigrationRepository> {
  private final Provider<CustomerApi> customerApiProvider;

  public MigrationRepository_Factory(Provider<CustomerApi> customerApiProvider) {
    this.customerApiProvider = customerApiProvider;
  }

  @Override
  public MigrationRepository get() {
    // Nothing is cached here: two get calls return two separate MigrationRepository objects.
    return newInstance(customerApiProvider.get());
  }

  public static MigrationRepository_Factory create(Provider<CustomerApi> customerApiProvider) {
    return new MigrationRepository_Factory(customerApiProvider);
  }

  public static MigrationRepository newInstance(CustomerApi customerApi) {
    return new MigrationRepository(customerApi);
  }
}
