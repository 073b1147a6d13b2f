/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean. It has no dependencies, so create
 * returns one shared instance from a holder class that Java initialises on first access, and get
 * boxes the constant true.
 */
package se.sj.android.ticket.rebook.checkout;

import dagger.internal.Factory;

public final class RebookCheckoutViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RebookCheckoutViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RebookCheckoutViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final RebookCheckoutViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RebookCheckoutViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
