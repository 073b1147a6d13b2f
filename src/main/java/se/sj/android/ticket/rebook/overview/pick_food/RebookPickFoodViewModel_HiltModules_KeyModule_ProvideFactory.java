/*
 * Exposes KeyModule's constant true to Dagger as a Factory<Boolean>, with get boxing the result of
 * provide. create returns one shared instance from InstanceHolder, built when that holder class
 * first loads. Sharing it is fine because the factory keeps no state.
 */
package se.sj.android.ticket.rebook.overview.pick_food;

import dagger.internal.Factory;

public final class RebookPickFoodViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RebookPickFoodViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RebookPickFoodViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final RebookPickFoodViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RebookPickFoodViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
