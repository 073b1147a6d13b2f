/*
 * Dagger factory that supplies the KeyModule marker value. One instance is shared through a holder
 * class.
 */
package se.sj.android.profile.contact_info;

import dagger.internal.Factory;

public final class ContactInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive true from provide().
    return provide();
  }

  public static ContactInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class defers creating INSTANCE until the first create() call, with no explicit
    // locking.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ContactInfoViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ContactInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContactInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
