/*
 * Exposes KeyModule's provide result as a Dagger Factory of Boolean, backed by one shared
 * instance.
 */
package se.sj.android.ticket.rebook.timetable;

import dagger.internal.Factory;

public final class RebookTimetableViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RebookTimetableViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RebookTimetableViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized only when create first reads INSTANCE, so the JVM builds the
   * single instance lazily and exactly once.
   */
  private static final class InstanceHolder {
    private static final RebookTimetableViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RebookTimetableViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
