/*
 * Supplies Migrate13 objects through Dagger's Factory interface: each get() fetches a
 * Migrate13.Helper from the stored provider and passes it via newInstance to a new Migrate13,
 * while create() only wraps that provider.
 */
package se.sj.android.persistence.migrations;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Migrate13_Factory implements Factory<Migrate13> {
  private final Provider<Migrate13.Helper> helperProvider;

  public Migrate13_Factory(Provider<Migrate13.Helper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public Migrate13 get() {
    return newInstance(helperProvider.get());
  }

  public static Migrate13_Factory create(Provider<Migrate13.Helper> helperProvider) {
    return new Migrate13_Factory(helperProvider);
  }

  public static Migrate13 newInstance(Migrate13.Helper helper) {
    return new Migrate13(helper);
  }
}
