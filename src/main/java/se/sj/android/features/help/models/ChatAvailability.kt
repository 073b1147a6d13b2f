/*
 * Lists the chat availability values, whose names form the suffix of Ready state names.
 */
package se.sj.android.features.help.models

enum class ChatAvailability {
    OPEN,
    CLOSED,
    BUSY,
    UNKNOWN
}
