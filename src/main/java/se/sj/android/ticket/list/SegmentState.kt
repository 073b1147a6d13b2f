/*
 * Two states a ticket segment can be in: normal or canceled.
 */
package se.sj.android.ticket.list

enum class SegmentState {
    NORMAL,
    CANCELED
}
