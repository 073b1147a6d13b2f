/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean. The factory holds no state, so create
 * always returns the one shared instance kept in the holder class, and every get returns true.
 */
package se.sj.android.features.yearcard.sl;

import dagger.internal.Factory;

public final class ResplusSLTicketViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ResplusSLTicketViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ResplusSLTicketViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ResplusSLTicketViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ResplusSLTicketViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
