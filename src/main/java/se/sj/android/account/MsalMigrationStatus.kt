/*
 * Three states: MSAL off, on, or migration still to be checked.
 */
package se.sj.android.account

sealed class MsalMigrationStatus {
  object MsalDisabled : MsalMigrationStatus()
  object MsalEnabled : MsalMigrationStatus()
  object ShouldCheckMsalMigration : MsalMigrationStatus()
}
