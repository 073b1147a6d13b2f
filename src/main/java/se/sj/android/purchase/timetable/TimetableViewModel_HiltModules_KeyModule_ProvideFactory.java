/*
 * Exposes KeyModule.provide as a Dagger Factory<Boolean>: get boxes the constant true it returns.
 */
package se.sj.android.purchase.timetable;

import dagger.internal.Factory;

public final class TimetableViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TimetableViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TimetableViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers building INSTANCE until create first reads it, so JVM class
   * initialization gives one shared, stateless instance.
   */
  private static final class InstanceHolder {
    private static final TimetableViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TimetableViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
