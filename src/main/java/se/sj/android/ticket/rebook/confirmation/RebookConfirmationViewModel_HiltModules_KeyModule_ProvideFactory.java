/*
 * Exposes KeyModule.provide as a stateless Factory of Boolean: get boxes the constant true, and
 * create returns a single shared instance that InstanceHolder builds the first time it is touched.
 */
package se.sj.android.ticket.rebook.confirmation;

import dagger.internal.Factory;

public final class RebookConfirmationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RebookConfirmationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RebookConfirmationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final RebookConfirmationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RebookConfirmationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
