/*
 * Supplies the constant true from KeyModule.provide as a Factory<Boolean>. create() returns one
 * shared instance held in a nested class, which is built lazily on first use and never replaced.
 */
package se.sj.android.ticket.travelpass_details;

import dagger.internal.Factory;

public final class TravelPassDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result to a Boolean.
    return provide();
  }

  public static TravelPassDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TravelPassDetailsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final TravelPassDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TravelPassDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
