/*
 * Supplies the Boolean entry that KeyModule adds to the view model key set, through one shared
 * factory instance.
 */
package se.sj.android.features.yearcard.movingo.validate;

import dagger.internal.Factory;

public final class ValidateMovingoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ValidateMovingoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialized on first use, so the single instance is created lazily and
    // only once under JVM class initialization rules.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates to KeyModule.provide, which always returns true.
    return ValidateMovingoViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ValidateMovingoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ValidateMovingoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
