/*
 * Identifies a stored account by its id together with its authority.
 */
package se.sj.android.msal

internal data class AccountKey(
  val id: String,
  val authority: String,
)
