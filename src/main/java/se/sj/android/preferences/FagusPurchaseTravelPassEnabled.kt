package se.sj.android.preferences

/**
 * RemoteConfig defers the decision rather than fixing it locally.
 */
enum class FagusPurchaseTravelPassEnabled {
  Enabled,
  Disabled,

  /** Look in firebase remote config instead */
  RemoteConfig,
}
