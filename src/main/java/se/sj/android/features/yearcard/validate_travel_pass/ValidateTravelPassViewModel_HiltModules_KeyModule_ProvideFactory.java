/*
 * Supplies KeyModule's marker boolean to Dagger as a Factory<Boolean>. create returns one shared
 * instance held in a nested holder class, which JVM class-loading rules initialize on first
 * access. get boxes the result of the static provide.
 */
package se.sj.android.features.yearcard.validate_travel_pass;

import dagger.internal.Factory;

public final class ValidateTravelPassViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ValidateTravelPassViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ValidateTravelPassViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ValidateTravelPassViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ValidateTravelPassViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
