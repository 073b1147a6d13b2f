/*
 * Wraps PrioCardViewModel's KeyModule constant in a Boolean factory. create hands out one shared
 * instance from InstanceHolder. get and provide both delegate to KeyModule.provide.
 */
package se.sj.android.profile.prio;

import dagger.internal.Factory;

public final class PrioCardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PrioCardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PrioCardViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The instance is built when create first loads this holder class, and only once.
   */
  private static final class InstanceHolder {
    private static final PrioCardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PrioCardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
