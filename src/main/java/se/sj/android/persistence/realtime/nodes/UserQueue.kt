/*
 * Holds the two queue nodes, purchase and purchaseS3, and neither of them is nullable.
 */
package se.sj.android.persistence.realtime.nodes

data class UserQueue(
    val purchase: UserQueueNode,
    val purchaseS3: UserQueueNode,
)
