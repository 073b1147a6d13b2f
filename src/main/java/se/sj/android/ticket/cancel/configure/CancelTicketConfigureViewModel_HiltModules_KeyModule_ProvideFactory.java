/*
 * Wraps the configure key module's marker as a Dagger Boolean Factory; both get and provide return
 * the module's constant true.
 */
package se.sj.android.ticket.cancel.configure;

import dagger.internal.Factory;

public final class CancelTicketConfigureViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CancelTicketConfigureViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns a single shared instance, created lazily when the holder class first loads.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CancelTicketConfigureViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CancelTicketConfigureViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CancelTicketConfigureViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
