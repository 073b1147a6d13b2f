/*
 * Supplies KeyModule's constant true as a Boolean factory through one shared instance that is
 * created lazily.
 */
package se.sj.android.features.remarks;

import dagger.internal.Factory;

public final class RemarkDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RemarkDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RemarkDetailsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays creating the singleton until create first runs, and relies on JVM
   * class initialization to make that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final RemarkDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RemarkDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
