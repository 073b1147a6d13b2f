package se.sj.android.travelmode.cards

/**
 * The card type is chosen from the travel stage: departing, arriving or arrived.
 */
internal enum class SegmentCardType {
    Departing,
    Arriving,
    Arrived,
}
