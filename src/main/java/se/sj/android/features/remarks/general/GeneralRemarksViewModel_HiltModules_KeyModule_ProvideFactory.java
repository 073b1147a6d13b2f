/*
 * Exposes KeyModule's true marker value as a Dagger Factory<Boolean>. Both get() and the static
 * provide() call KeyModule.provide(). The class has no state, so create() hands out one shared
 * instance, built lazily by the nested holder class on first access.
 */
package se.sj.android.features.remarks.general;

import dagger.internal.Factory;

public final class GeneralRemarksViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GeneralRemarksViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GeneralRemarksViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final GeneralRemarksViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GeneralRemarksViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
