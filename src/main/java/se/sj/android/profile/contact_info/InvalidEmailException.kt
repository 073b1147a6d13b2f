/*
 * Exception type carrying a message for an email rejected as invalid.
 */
package se.sj.android.profile.contact_info

class InvalidEmailException(message: String) : Exception(message)
