/*
 * Supplies the boolean from KeyModule.provide through Dagger's Factory interface, backed by one
 * shared, stateless instance.
 */
package se.sj.android.ticket.change_seats.confirmation;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChangeSeatsConfirmationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChangeSeatsConfirmationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChangeSeatsConfirmationViewModel_HiltModules.KeyModule.provide();
  }

  // The nested holder class creates INSTANCE when create first reads it, and JVM class
  // initialization makes that step run only once.
  private static final class InstanceHolder {
    private static final ChangeSeatsConfirmationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChangeSeatsConfirmationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
