/*
 * Passed to setVouchersEnabled, while isVouchersEnabled reads back a nullable Boolean.
 */
package se.sj.android.preferences

enum class VouchersEnabled {
    Enabled,
    Disabled,
    RemoteConfig
}
