/*
 * Three night mode choices: follow the system setting, light, or dark.
 */
package se.sj.android.preferences

enum class NightMode {
    FollowSystem,
    Light,
    Dark,
}
