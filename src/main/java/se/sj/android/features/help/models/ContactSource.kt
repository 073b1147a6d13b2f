/*
 * Enumerates the three possible sources of a contact: FAQ, search or direct.
 */
package se.sj.android.features.help.models

enum class ContactSource {
    FAQ,
    SEARCH,
    DIRECT
}
