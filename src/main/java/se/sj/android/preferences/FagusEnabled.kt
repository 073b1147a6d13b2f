package se.sj.android.preferences

/**
 * Any code reading this must resolve RemoteConfig to a concrete on or off value.
 */
enum class FagusEnabled {
  Enabled,
  Disabled,

  /** Look in firebase remote config instead */
  RemoteConfig,
}
