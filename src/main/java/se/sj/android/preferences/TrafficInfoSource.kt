/*
 * Three possible sources to choose from: RemoteConfig, SJMG or Firebase.
 */
package se.sj.android.preferences

enum class TrafficInfoSource {
  RemoteConfig,

  SJMG,

  Firebase
}
