/*
 * Lists three message types, each with a serverId equal to its name.
 */
package se.sj.android.api.objects

enum class MessageType(val serverId: String) {
        TRAVELROUTEMSG("TRAVELROUTEMSG"),

        BOOKING_INFO("BOOKING_INFO"),

        ORDER_ADDED("ORDER_ADDED")
}
