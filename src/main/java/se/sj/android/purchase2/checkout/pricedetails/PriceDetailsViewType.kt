package se.sj.android.purchase2.checkout.pricedetails

enum class PriceDetailsViewType {
    JourneyHeader,
    ItineraryHeader,
    Itinerary,
    Traveller,
    ItineraryPrice,
    Segment,
    PriceInfo,
    TotalPrice,
    Divider,
    ;

    /**
     * The ordinal is the adapter view type, so fromViewType maps it back.
     */
    val viewType: Int
        get() = ordinal

    companion object {
        fun fromViewType(viewType: Int): PriceDetailsViewType = values()[viewType]
    }
}
