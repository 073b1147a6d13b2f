/*
 * Exposes KeyModule's key-set flag to Dagger as a Factory<Boolean>, where get boxes the constant
 * true from provide. create returns one shared instance from InstanceHolder. That instance is
 * built when the holder class first loads, which is safe to share because the factory keeps no
 * state.
 */
package se.sj.android.ticket.rebook.departure_details;

import dagger.internal.Factory;

public final class RebookDepartureDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RebookDepartureDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RebookDepartureDetailsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final RebookDepartureDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RebookDepartureDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
