package se.sj.android.ticket.validate_ticket.ui

/**
 * Which way the segment pager was last moved: Down when its position grew (towards a later
 * segment), Up otherwise.
 */
enum class SwipeDirection {
    Up,
    Down,
}
