/*
 * Declares the hook through which a Hilt component injects a LoginMigrationActivity's members.
 */
package se.sj.android.login_migration;

public interface LoginMigrationActivity_GeneratedInjector {
  void injectLoginMigrationActivity(LoginMigrationActivity loginMigrationActivity);
}
