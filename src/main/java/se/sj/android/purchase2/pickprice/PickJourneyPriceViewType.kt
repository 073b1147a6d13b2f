/*
 * Lists the adapter row kinds and maps each one to an integer view type and back.
 */
package se.sj.android.purchase2.pickprice

enum class PickJourneyPriceViewType {
    Prices,
    PricesStandardPlusAvailable,
    JourneyInterruption,
    SecondClassCalmBanner,
    FamilyDiscount,
    LastMinute,
    UpSell,
    RushHourHeader,
    Segment,
    TrainChange,
    Arrival,
    JourneyInformation,
    ResPlus,
    MatchingJourneyLegend,
    ;

    /**
     * The number is the ordinal, so reordering or inserting constants changes every later value.
     */
    val viewType: Int
        get() = ordinal

    companion object {
        /**
         * Indexes values() directly, so any number outside 0 to 13 throws.
         */
        fun fromViewType(viewType: Int): PickJourneyPriceViewType =
                values()[viewType]
    }
}
