/*
 * Wraps the single enabled_android flag that belongs to one queue entry.
 */
package se.sj.android.persistence.realtime.nodes

data class UserQueueNode(
    val enabled_android: Boolean,
)
