/*
 * Supplies KeyModule's boolean marker to Dagger as a Factory<Boolean>. get boxes the result of
 * KeyModule.provide.
 */
package se.sj.android.departure;

import dagger.internal.Factory;

public final class DepartureDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DepartureDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DepartureDetailsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class keeps one shared instance, created when create first touches it.
   */
  private static final class InstanceHolder {
    private static final DepartureDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DepartureDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
