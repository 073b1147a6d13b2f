/*
 * Lists the row kinds of the details list and maps each to a RecyclerView view type int and back.
 */
package se.sj.android.traffic.subscriptions.details

enum class RouteSubscriptionItemViewType {
    Header, NotificationSetting, NotificationInfo, StartTimeSelection, EndTimeSelection, ShowDepartures, ExcludedTrains, WeekdaySelection, DeleteButton, CreateButton;

    val viewType: Int
        get() = ordinal

    companion object {

        /**
         * Indexes values() by the int, so reordering entries changes every int, and an
         * out-of-range int throws.
         */
        fun fromViewType(viewType: Int): RouteSubscriptionItemViewType {
            return RouteSubscriptionItemViewType.values()[viewType]
        }
    }
}
