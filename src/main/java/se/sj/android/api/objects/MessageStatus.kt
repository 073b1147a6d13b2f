/*
 * Lists message statuses, each with a serverId string equal to its name.
 */
package se.sj.android.api.objects

enum class MessageStatus(val serverId: String) {
    UNREAD("UNREAD")
}
