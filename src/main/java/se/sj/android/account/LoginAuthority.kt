/*
 * Which authority a login goes through: Msal, Sjapi, or None.
 */
package se.sj.android.account

internal enum class LoginAuthority {
    Msal,
    Sjapi,
    None,
}
