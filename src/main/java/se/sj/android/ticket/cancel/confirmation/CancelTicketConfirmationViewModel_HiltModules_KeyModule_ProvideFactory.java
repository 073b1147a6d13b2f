/*
 * Wraps the confirmation key module's marker as a Dagger Boolean Factory; get and provide both
 * return the module's constant true.
 */
package se.sj.android.ticket.cancel.confirmation;

import dagger.internal.Factory;

public final class CancelTicketConfirmationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CancelTicketConfirmationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // No state is held, so one lazily created holder instance serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CancelTicketConfirmationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CancelTicketConfirmationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CancelTicketConfirmationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
