/*
 * Holds a migration outcome in which the isMSAL flag and the email may each be absent.
 */
package se.sj.android.login_migration

data class LoginMigrationResult(val isMSAL: Boolean?, val email: String?)
