/*
 * Supplies the Boolean key-set entry that KeyModule adds for ValidateResplusViewModel, through one
 * shared factory instance.
 */
package se.sj.android.features.yearcard.resplus.validate;

import dagger.internal.Factory;

public final class ValidateResplusViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ValidateResplusViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same holder instance, which the JVM creates on first access under
    // class initialization rules.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Always true, since KeyModule.provide returns a constant.
    return ValidateResplusViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ValidateResplusViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ValidateResplusViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
