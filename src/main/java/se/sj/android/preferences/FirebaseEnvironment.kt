/*
 * Three environment choices, and getFirebaseEnvironment can also return null besides these.
 */
package se.sj.android.preferences

enum class FirebaseEnvironment {
    Default,
    Development,
    Production
}
