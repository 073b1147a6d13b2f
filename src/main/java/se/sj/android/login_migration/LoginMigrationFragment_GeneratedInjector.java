/*
 * Declares the hook through which a Hilt component injects a LoginMigrationFragment's members.
 */
package se.sj.android.login_migration;

public interface LoginMigrationFragment_GeneratedInjector {
  void injectLoginMigrationFragment(LoginMigrationFragment loginMigrationFragment);
}
