/*
 * Supplies Migrate23 objects through Dagger's Factory interface: each get() fetches a
 * Migrate23.Helper from the stored provider and passes it via newInstance to a new Migrate23,
 * while create() only wraps that provider.
 */
package se.sj.android.persistence.migrations;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Migrate23_Factory implements Factory<Migrate23> {
  private final Provider<Migrate23.Helper> helperProvider;

  public Migrate23_Factory(Provider<Migrate23.Helper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public Migrate23 get() {
    return newInstance(helperProvider.get());
  }

  public static Migrate23_Factory create(Provider<Migrate23.Helper> helperProvider) {
    return new Migrate23_Factory(helperProvider);
  }

  public static Migrate23 newInstance(Migrate23.Helper helper) {
    return new Migrate23(helper);
  }
}
