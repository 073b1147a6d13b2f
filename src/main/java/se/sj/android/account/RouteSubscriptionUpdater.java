/*
 * Callback through which an adapter reports a changed route subscription.
 */
package se.sj.android.account;

import se.sj.android.api.objects.RouteSubscription;

interface RouteSubscriptionUpdater {
    void onRouteSubscriptionUpdated(RouteSubscription routeSubscription);
}
