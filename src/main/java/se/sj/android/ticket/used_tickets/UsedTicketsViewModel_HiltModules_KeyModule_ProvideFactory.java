/*
 * Exposes KeyModule's constant true as a Factory<Boolean>, handing out one lazily created shared
 * instance from a nested holder class.
 */
package se.sj.android.ticket.used_tickets;

import dagger.internal.Factory;

public final class UsedTicketsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive true into a Boolean.
    return provide();
  }

  public static UsedTicketsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UsedTicketsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final UsedTicketsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UsedTicketsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
