package se.sj.android.ticket.change_seats.pick_segment

// Default content type of the segment items: none
object ChangeSeatsPickSegmentRouteChangeSeatsPickSegmentScreenLambdaLambdaInlinedItemsDefaultClosure4x3x1 : (Any?) -> Nothing? {
    /**
     * Returning null gives every segment item the same default content type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
