/*
 * Exposes the checkout KeyModule.provide as a Dagger Factory<Boolean>: get boxes the constant true
 * it returns, and create hands out one shared instance.
 */
package se.sj.android.purchase.travel_pass;

import dagger.internal.Factory;

public final class PurchaseTravelPassCheckoutViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PurchaseTravelPassCheckoutViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PurchaseTravelPassCheckoutViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers building INSTANCE until create first reads it, relying on JVM class
   * initialization to build it only once.
   */
  private static final class InstanceHolder {
    private static final PurchaseTravelPassCheckoutViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PurchaseTravelPassCheckoutViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
