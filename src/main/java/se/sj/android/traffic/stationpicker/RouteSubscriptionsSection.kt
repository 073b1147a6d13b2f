/*
 * Tells which route subscriptions section to show: the user's subscription list, or a
 * not-logged-in state with no data.
 */
package se.sj.android.traffic.stationpicker

sealed class RouteSubscriptionsSection {
    data class RouteSubscriptions(
        val routeSubscriptions: List<TrafficRouteSubscriptionItem>,
    ) : RouteSubscriptionsSection()

    object NotLoggedIn : RouteSubscriptionsSection()
}
