/*
 * Turns RegisterPointsViewModel's KeyModule constant into a Boolean factory. create gives back the
 * single instance held in InstanceHolder. get and provide both return KeyModule.provide's result.
 */
package se.sj.android.profile.register_points;

import dagger.internal.Factory;

public final class RegisterPointsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RegisterPointsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RegisterPointsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * JVM class loading builds this instance once, when create first reads the holder.
   */
  private static final class InstanceHolder {
    private static final RegisterPointsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RegisterPointsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
