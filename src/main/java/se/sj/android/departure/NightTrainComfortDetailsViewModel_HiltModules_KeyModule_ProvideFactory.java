/*
 * Exposes KeyModule.provide as a Factory of String, sharing one stateless instance across all
 * create calls.
 */
package se.sj.android.departure;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NightTrainComfortDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NightTrainComfortDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(NightTrainComfortDetailsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder class only on first access from create, so the single instance
   * is built lazily and exactly once.
   */
  private static final class InstanceHolder {
    private static final NightTrainComfortDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NightTrainComfortDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
