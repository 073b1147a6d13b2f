/*
 * Wraps KeyModule.provide as a Factory of Boolean, so the key-set entry can be supplied like other
 * bindings; get and provide both return the module's value, true.
 */
package se.sj.android.features.yearcard;

import dagger.internal.Factory;

public final class YearCardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static YearCardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return YearCardViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holds the one shared factory, which is built the first time create is called.
   */
  private static final class InstanceHolder {
    private static final YearCardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new YearCardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
