package se.sj.android.checkout.preferences

/**
 * Snapshot of the user's checkout preferences.
 */
data class CheckoutPreferencesSnapshot(
    val shouldSaveContactInfo: Boolean,
    val email: String?,
    val phoneNumber: String?,
)
