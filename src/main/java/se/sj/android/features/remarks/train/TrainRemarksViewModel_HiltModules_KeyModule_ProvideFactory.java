/*
 * Exposes TrainRemarksViewModel KeyModule's true marker value as a Dagger Factory<Boolean>. Both
 * get() and the static provide() call KeyModule.provide(). The class has no state, so create()
 * returns one shared instance, built lazily by the nested holder class on first access.
 */
package se.sj.android.features.remarks.train;

import dagger.internal.Factory;

public final class TrainRemarksViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TrainRemarksViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TrainRemarksViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final TrainRemarksViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TrainRemarksViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
