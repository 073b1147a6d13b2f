/*
 * Supplies Migrate15 objects through Dagger's Factory interface: each get() fetches a
 * Migrate15.Helper from the stored provider and passes it via newInstance to a new Migrate15,
 * while create() only wraps that provider.
 */
package se.sj.android.persistence.migrations;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Migrate15_Factory implements Factory<Migrate15> {
  private final Provider<Migrate15.Helper> helperProvider;

  public Migrate15_Factory(Provider<Migrate15.Helper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public Migrate15 get() {
    return newInstance(helperProvider.get());
  }

  public static Migrate15_Factory create(Provider<Migrate15.Helper> helperProvider) {
    return new Migrate15_Factory(helperProvider);
  }

  public static Migrate15 newInstance(Migrate15.Helper helper) {
    return new Migrate15(helper);
  }
}
