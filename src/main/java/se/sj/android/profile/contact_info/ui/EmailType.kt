package se.sj.android.profile.contact_info.ui

/**
 * Selects which of the profile's two email addresses an edit applies to.
 */
enum class EmailType {
  PRIVATE_EMAIL_ADDRESS,
  /** This is a customer's business email address. */
  BIZ_EMAIL_ADDRESS,
}
