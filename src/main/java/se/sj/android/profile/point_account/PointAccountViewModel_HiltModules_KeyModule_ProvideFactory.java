/*
 * Exposes KeyModule's constant true as a Boolean factory. create always returns the single shared
 * instance held in InstanceHolder. get and provide both forward to KeyModule.provide.
 */
package se.sj.android.profile.point_account;

import dagger.internal.Factory;

public final class PointAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PointAccountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PointAccountViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building the instance until create first touches it, and JVM class
   * initialization makes that happen once.
   */
  private static final class InstanceHolder {
    private static final PointAccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PointAccountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
