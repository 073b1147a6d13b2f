/*
 * Exposes the LoggedOutViewModel key-set entry as a Factory of Boolean: get() and provide() both
 * return the value of LoggedOutViewModel_HiltModules.KeyModule.provide(), which is true.
 */
package se.sj.android.profile.logged_out;

import dagger.internal.Factory;

public final class LoggedOutViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LoggedOutViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LoggedOutViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The factory holds no state, so one shared instance serves every caller; the holder class
   * creates it on the first create() call.
   */
  private static final class InstanceHolder {
    private static final LoggedOutViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoggedOutViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
