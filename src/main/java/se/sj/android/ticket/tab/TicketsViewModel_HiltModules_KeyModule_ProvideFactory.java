/*
 * Dagger factory whose get returns the boolean from
 * TicketsViewModel_HiltModules.KeyModule.provide; create always hands out one shared instance,
 * built when InstanceHolder is first loaded.
 */
package se.sj.android.ticket.tab;

import dagger.internal.Factory;

public final class TicketsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TicketsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final TicketsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
