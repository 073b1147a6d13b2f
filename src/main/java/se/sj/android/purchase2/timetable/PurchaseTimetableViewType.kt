package se.sj.android.purchase2.timetable

/**
 * Lists the kinds of timetable list rows and maps each to an adapter view-type int by its ordinal.
 * fromViewType reverses this by indexing values(), so reordering the constants renumbers them, and
 * an int out of range throws ArrayIndexOutOfBoundsException.
 */
enum class PurchaseTimetableViewType {
    JourneysHeader,
    Journey,
    RushHourJourney,
    JourneySummary,
    JourneySummarySwitch,
    PlannedDisturbance,
    InformationBanner,
    TransitionBanner,
    AlternateRoutes,
    LoyaltyMembership,
    ShowDepartedJourneys,
    Route,
    EmptyState,
    ErrorState,
    FilterEmptyState,
    UnknownErrorState,
    DiscountNotValidErrorState,
    RushHourHeader,
    ;

    fun getViewType(): Int = ordinal

    companion object {
        fun fromViewType(viewType: Int): PurchaseTimetableViewType = values()[viewType]
    }
}
