/*
 * Supplies KeyModule's true value as a Boolean Factory. create returns one shared instance, while
 * get and the static provide both forward to KeyModule.provide.
 */
package se.sj.android.login_migration;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginMigrationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LoginMigrationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LoginMigrationViewModel_HiltModules.KeyModule.provide();
  }

  // The holder class delays creating INSTANCE until create first touches it.
  private static final class InstanceHolder {
    private static final LoginMigrationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoginMigrationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
