/*
 * Exposes KeyModule.provide as a Factory of Boolean: get boxes the constant true from KeyModule,
 * and because the class holds no state, create hands back one shared instance built lazily by
 * InstanceHolder.
 */
package se.sj.android.ticket.rebook.checkout.price_details_cancelled;

import dagger.internal.Factory;

public final class CancelledPriceDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CancelledPriceDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CancelledPriceDetailsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CancelledPriceDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CancelledPriceDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
