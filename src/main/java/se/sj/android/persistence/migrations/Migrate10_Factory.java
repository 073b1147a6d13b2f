/*
 * Supplies Migrate10 objects through Dagger's Factory interface: get() pulls a
 * DiscountsMigrationHelper from the stored provider and hands it to newInstance, which calls the
 * Migrate10 constructor, so each get() call yields a new Migrate10.
 */
package se.sj.android.persistence.migrations;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.persistence.DiscountsMigrationHelper;

public final class Migrate10_Factory implements Factory<Migrate10> {
  private final Provider<DiscountsMigrationHelper> mDiscountsMigrationHelperProvider;

  public Migrate10_Factory(
      Provider<DiscountsMigrationHelper> mDiscountsMigrationHelperProvider) {
    this.mDiscountsMigrationHelperProvider = mDiscountsMigrationHelperProvider;
  }

  @Override
  public Migrate10 get() {
    return newInstance(mDiscountsMigrationHelperProvider.get());
  }

  public static Migrate10_Factory create(
      Provider<DiscountsMigrationHelper> mDiscountsMigrationHelperProvider) {
    return new Migrate10_Factory(mDiscountsMigrationHelperProvider);
  }

  /**
   * Static entry point that skips the provider, for callers that already hold a helper.
   */
  public static Migrate10 newInstance(DiscountsMigrationHelper mDiscountsMigrationHelper) {
    return new Migrate10(mDiscountsMigrationHelper);
  }
}
