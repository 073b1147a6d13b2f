/*
 * Lists the picker's row kinds. Each constant's ordinal is its RecyclerView view type, and
 * fromViewType inverts that mapping by index.
 */
package se.sj.android.stationpicker

enum class PickStationViewType {
    Header,
    Train,
    Station,
    UseCurrentLocation,
    FilterResult,
    FuzzyFilterResult,
    AddSubscription,
    SearchEmptyState,
    SubscriptionsEmptyState,
    FavouritesEmptyState,
    MatchedTrainsEmptyState;

    companion object {
        /**
         * An int outside 0 until the number of constants throws ArrayIndexOutOfBoundsException.
         */
        fun fromViewType(viewType: Int) = PickStationViewType.values()[viewType]
    }

    val viewType get() = ordinal
}
