/*
 * Three states; Preferences itself exposes queueFairEnabled as a nullable Boolean.
 */
package se.sj.android.preferences

enum class QueueFairEnabled {
    Enabled,
    Disabled,
    Firebase
}
