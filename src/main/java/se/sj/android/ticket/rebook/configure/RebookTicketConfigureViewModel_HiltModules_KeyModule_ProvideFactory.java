/*
 * Wraps KeyModule.provide in a Factory of Boolean: get boxes the constant true, and since the
 * class has no fields, create returns one shared instance that InstanceHolder builds on first use.
 */
package se.sj.android.ticket.rebook.configure;

import dagger.internal.Factory;

public final class RebookTicketConfigureViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RebookTicketConfigureViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RebookTicketConfigureViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final RebookTicketConfigureViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RebookTicketConfigureViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
