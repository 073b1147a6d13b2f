/*
 * Defines the route subscription operations. Reads are Observables: the full list, a single
 * subscription looked up by server id, and the total push message count. Writes and refreshes are
 * Completables, except createRouteSubscription, which is a Single emitting a String.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.util.Optional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import se.sj.android.api.objects.RouteSubscriptionParameter

interface RouteSubscriptionRepository {

    val routeSubscriptionsObservable: Observable<ImmutableList<RouteSubscription>>

    /**
     * Emits an Optional rather than a nullable value, so callers can also observe the subscription
     * being absent.
     */
    fun observeRouteSubscription(serverId: String): Observable<Optional<RouteSubscription>>

    val totalPushMessageCountObservable: Observable<Int>

    fun updateRouteSubscription(parameter: RouteSubscriptionParameter): Completable

    fun createRouteSubscription(parameter: RouteSubscriptionParameter): Single<String>

    fun deleteRouteSubscription(subscriptionId: String): Completable

    fun markMessagesReadForSubscription(subscriptionId: String): Completable

    val refreshRouteSubscriptionsCompletable: Completable

    fun getRefreshUnreadPushMessageCountCompletable(): Completable

}
