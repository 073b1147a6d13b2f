/*
 * Supplies the KeyModule entry for SeatMapViewModel as a Factory of Boolean by delegating to
 * KeyModule.provide. One shared instance sits in a nested holder class, which Java initializes on
 * the first call to create.
 */
package se.sj.android.features.sjmg_seatmap;

import dagger.internal.Factory;

public final class SeatMapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SeatMapViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SeatMapViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SeatMapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SeatMapViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
