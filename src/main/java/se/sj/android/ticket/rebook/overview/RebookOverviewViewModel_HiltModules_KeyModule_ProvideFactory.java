/*
 * Exposes KeyModule's constant true to Dagger as a Factory<Boolean> by boxing the result of
 * provide. create returns a single shared instance held in InstanceHolder. That instance is
 * created when the holder class first loads and is safe to share because it has no state.
 */
package se.sj.android.ticket.rebook.overview;

import dagger.internal.Factory;

public final class RebookOverviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RebookOverviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RebookOverviewViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final RebookOverviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RebookOverviewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
