package se.sj.android.features.login.editphone

/**
 * Decides whether the phone screen adds a new number or replaces an existing one.
 */
enum class EditPhoneAction {
    EDIT, // The user wants to update his phone number, MSISDN.
    REGISTER, // The user wants to add a phone number, MSISDN.
}
