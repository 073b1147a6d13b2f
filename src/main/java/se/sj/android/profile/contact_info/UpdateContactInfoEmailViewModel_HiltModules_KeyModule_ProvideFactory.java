/*
 * Dagger factory supplying the KeyModule marker value for UpdateContactInfoEmailViewModel. One
 * stateless instance is shared.
 */
package se.sj.android.profile.contact_info;

import dagger.internal.Factory;

public final class UpdateContactInfoEmailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive true returned by the module.
    return provide();
  }

  public static UpdateContactInfoEmailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class creates INSTANCE only when create() is first called, and JVM class
    // initialization makes that creation happen once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UpdateContactInfoEmailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final UpdateContactInfoEmailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpdateContactInfoEmailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
