package se.sj.android.ticket.change_seats.pick_segment

// Maps an item index to the key of the item at that index
fun ChangeSeatsPickSegmentRouteChangeSeatsPickSegmentScreenLambdaLambdaInlinedItemsDefaultClosure4x3x2(
    key: (Any?) -> Any?,
    items: List<Any?>,
): (Int) -> Any? {
    // Looks up the key lazily per index, so the index must lie within the items list.
    return { key(items[it]) }
}
