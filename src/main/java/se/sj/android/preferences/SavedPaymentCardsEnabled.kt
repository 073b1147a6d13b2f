/*
 * Passed to setSavedPaymentCardsEnabled, whose getter returns a plain Boolean.
 */
package se.sj.android.preferences

enum class SavedPaymentCardsEnabled {
    Enabled,
    Disabled
}
