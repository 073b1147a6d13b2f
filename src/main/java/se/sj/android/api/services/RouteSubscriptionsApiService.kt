/*
 * Declares the reactive calls for device registration, travel route subscriptions, their message
 * counts and bulk train subscription posting. Calls that yield data return a Single, and calls
 * that only perform an action return a Completable. Most calls are keyed by device id, while a
 * single subscription is deleted by its own id.
 */
package se.sj.android.api.services

import com.melsanor.apputils.common.collect.ImmutableList
import io.reactivex.Completable
import io.reactivex.Single
import se.sj.android.api.objects.RouteSubscriptionParameter
import se.sj.android.api.objects.SJMGDeviceRegistration
import se.sj.android.api.objects.SJMGPushMessagesCount
import se.sj.android.api.objects.SJMGRouteSubscription
import se.sj.android.api.parameters.DeviceRegistrationParameter
import se.sj.android.api.parameters.SJMGTrainSubscriptionParameter

interface RouteSubscriptionsApiService {
    fun registerUserDevice(parameter: DeviceRegistrationParameter): Single<SJMGDeviceRegistration>
    fun deleteUserDeviceRegistration(deviceId: String): Completable
    fun createTravelRouteSubscription(parameter: RouteSubscriptionParameter): Single<SJMGRouteSubscription>
    fun updateTravelRouteSubscription(parameter: RouteSubscriptionParameter): Single<SJMGRouteSubscription>
    fun getTravelRouteSubscriptions(deviceId: String): Single<ImmutableList<SJMGRouteSubscription>>
    fun getTravelRouteMessageCount(deviceId: String): Single<SJMGPushMessagesCount>
    /**
     * Needs both ids, so it acts on one subscription of one device rather than every message of
     * the device.
     */
    fun markMessagesReadForSubscription(deviceId: String, routeSubscriptionId: String): Completable
    fun deleteTravelRouteSubscription(subscriptionId: String): Completable
    fun deleteAutoAddedTrainSubscriptions(deviceId: String): Completable
    fun postTrainSubscriptionsBulk(parameters: List<SJMGTrainSubscriptionParameter>): Completable
}
