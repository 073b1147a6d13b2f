/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean. Without dependencies it needs no
 * fields, so create returns one shared instance held in a lazily initialised holder class, and get
 * boxes the constant true.
 */
package se.sj.android.ticket.rebook.checkout.price_details;

import dagger.internal.Factory;

public final class RebookPriceDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RebookPriceDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RebookPriceDetailsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final RebookPriceDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RebookPriceDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
