/*
 * Declares a readable and writable, nullable last used username property.
 */
package se.sj.android.msal

interface ApplicationAuthPreferences {
  var lastUsedUsername: String?
}
