/*
 * Lists the stages a travel segment card can represent.
 */
package se.sj.android.travelmode.cards

enum class SegmentCardType {
    Departing,
    Arriving,
    Arrived,
}
