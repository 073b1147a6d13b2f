/*
 * Supplies the key set entry for CancelTicketCheckoutViewModel by calling KeyModule.provide, which
 * always returns true. The factory holds no state, so create hands back one shared instance held
 * lazily in InstanceHolder.
 */
package se.sj.android.ticket.cancel.checkout;

import dagger.internal.Factory;

public final class CancelTicketCheckoutViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CancelTicketCheckoutViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CancelTicketCheckoutViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CancelTicketCheckoutViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CancelTicketCheckoutViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
