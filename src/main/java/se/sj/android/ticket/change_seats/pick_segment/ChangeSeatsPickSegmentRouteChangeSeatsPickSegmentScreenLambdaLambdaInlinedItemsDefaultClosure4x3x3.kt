package se.sj.android.ticket.change_seats.pick_segment

// Maps an item index to the content type of the item at that index
fun ChangeSeatsPickSegmentRouteChangeSeatsPickSegmentScreenLambdaLambdaInlinedItemsDefaultClosure4x3x3(
    contentType: (Any?) -> Any?,
    items: List<Any?>,
): (Int) -> Any? {
    // Looks up the content type lazily per index, and an index beyond the items list throws.
    return { contentType(items[it]) }
}
