/*
 * Exposes KeyModule's marker value as a Dagger Factory by delegating to KeyModule.provide, so get
 * always returns true.
 */
package com.melsanor.travel_pass.select;

import dagger.internal.Factory;

public final class SelectTravelPassViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SelectTravelPassViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialised on first use, so every create call returns the one shared,
    // stateless instance.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SelectTravelPassViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SelectTravelPassViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectTravelPassViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
