/*
 * Supplies the key-set marker for ChangeSeatConfigureViewModel as a Factory of Boolean.
 */
package se.sj.android.ticket.change_seats.configure;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChangeSeatConfigureViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChangeSeatConfigureViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared factory, built lazily by the holder class.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Always yields true, since the module method returns a constant.
    return ChangeSeatConfigureViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ChangeSeatConfigureViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChangeSeatConfigureViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
