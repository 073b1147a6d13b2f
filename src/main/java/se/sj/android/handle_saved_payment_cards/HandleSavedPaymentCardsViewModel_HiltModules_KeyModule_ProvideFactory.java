/*
 * Exposes KeyModule.provide as a Dagger Factory<Boolean>, whose get always returns true by
 * delegating to that static method.
 */
package se.sj.android.handle_saved_payment_cards;

import dagger.internal.Factory;

public final class HandleSavedPaymentCardsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HandleSavedPaymentCardsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The single instance is held in a nested class, so the JVM creates it on the first create
    // call and every caller shares it.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HandleSavedPaymentCardsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final HandleSavedPaymentCardsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HandleSavedPaymentCardsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
