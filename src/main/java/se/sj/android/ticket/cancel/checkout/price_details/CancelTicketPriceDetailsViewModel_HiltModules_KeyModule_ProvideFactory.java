/*
 * Exposes the key module's marker value as a Dagger Factory of Boolean; get and provide both
 * return the module's constant true.
 */
package se.sj.android.ticket.cancel.checkout.price_details;

import dagger.internal.Factory;

public final class CancelTicketPriceDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CancelTicketPriceDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance, since the factory holds no state.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CancelTicketPriceDetailsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CancelTicketPriceDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CancelTicketPriceDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
