package se.sj.android.preferences

/**
 * Firebase defers the decision rather than fixing it locally.
 */
enum class MsalLoginEnabled {
  Enabled,
  Disabled,

  /** Look in firebase remote config instead */
  Firebase
}
