/*
 * Supplies Migrate25 objects through Dagger's Factory interface: each get() fetches a
 * Migrate25.Helper from the stored provider and passes it via newInstance to a new Migrate25,
 * while create() only wraps that provider.
 */
package se.sj.android.persistence.migrations;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Migrate25_Factory implements Factory<Migrate25> {
  private final Provider<Migrate25.Helper> helperProvider;

  public Migrate25_Factory(Provider<Migrate25.Helper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public Migrate25 get() {
    return newInstance(helperProvider.get());
  }

  public static Migrate25_Factory create(Provider<Migrate25.Helper> helperProvider) {
    return new Migrate25_Factory(helperProvider);
  }

  public static Migrate25 newInstance(Migrate25.Helper helper) {
    return new Migrate25(helper);
  }
}
