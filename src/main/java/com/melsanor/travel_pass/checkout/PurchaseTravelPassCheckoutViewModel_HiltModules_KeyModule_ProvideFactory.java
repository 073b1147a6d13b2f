/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean, so get always returns true. Because
 * the factory keeps no state, one shared instance sits in a holder class.
 */
package com.melsanor.travel_pass.checkout;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PurchaseTravelPassCheckoutViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PurchaseTravelPassCheckoutViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // Returns the holder's instance, which is created on first access to InstanceHolder, so
    // repeated calls return the same object.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PurchaseTravelPassCheckoutViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PurchaseTravelPassCheckoutViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PurchaseTravelPassCheckoutViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
