/*
 * Supplies Migrate11 objects through Dagger's Factory interface: get() pulls a
 * CompanyContractsMigrationHelper from the stored provider and hands it to newInstance, which
 * calls the Migrate11 constructor, so each get() call yields a new Migrate11.
 */
package se.sj.android.persistence.migrations;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.persistence.CompanyContractsMigrationHelper;

public final class Migrate11_Factory implements Factory<Migrate11> {
  private final Provider<CompanyContractsMigrationHelper> companyContractsMigrationHelperProvider;

  public Migrate11_Factory(
      Provider<CompanyContractsMigrationHelper> companyContractsMigrationHelperProvider) {
    this.companyContractsMigrationHelperProvider = companyContractsMigrationHelperProvider;
  }

  @Override
  public Migrate11 get() {
    // The helper is requested on every call rather than once in the constructor, so the provider's
    // own scoping decides whether Migrate11 instances share a helper.
    return newInstance(companyContractsMigrationHelperProvider.get());
  }

  public static Migrate11_Factory create(
      Provider<CompanyContractsMigrationHelper> companyContractsMigrationHelperProvider) {
    return new Migrate11_Factory(companyContractsMigrationHelperProvider);
  }

  public static Migrate11 newInstance(
      CompanyContractsMigrationHelper companyContractsMigrationHelper) {
    return new Migrate11(companyContractsMigrationHelper);
  }
}
