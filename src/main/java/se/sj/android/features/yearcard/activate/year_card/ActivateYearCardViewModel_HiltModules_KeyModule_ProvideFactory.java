/*
 * Supplies KeyModule's key-set value to Dagger. get() boxes the constant true returned by
 * KeyModule.provide(), and create() hands out one shared instance because the factory holds no
 * state.
 */
package se.sj.android.features.yearcard.activate.year_card;

import dagger.internal.Factory;

public final class ActivateYearCardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ActivateYearCardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ActivateYearCardViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initialises this holder class once, on the first create() call, and that builds the
   * single instance.
   */
  private static final class InstanceHolder {
    private static final ActivateYearCardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ActivateYearCardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
